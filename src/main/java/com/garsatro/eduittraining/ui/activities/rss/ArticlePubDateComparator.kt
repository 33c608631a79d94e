/*
 * Sorts articles by splitting each pubDate on "-", joining the parts in reverse order as year,
 * month and day digits, and comparing the resulting numbers with the arguments swapped.
 */
package com.garsatro.eduittraining.ui.activities.rss

import com.garsatro.eduittraining.database.rssdb.article.Article
import kotlin.comparisons.compareValues

// Orders articles by their "day-month-year" publication date, newest first
class ArticlePubDateComparator : Comparator<Any> {
    override fun compare(p0: Any, p1: Any): Int {
        // The parts are reversed and joined: "05-03-2021" becomes 20210305, "03-2021" gets day
        // "01" to become 20210301, and "2021" becomes 20210101.
        val sp1: String = when(((p1 as Article).pubDate)!!.split("-").toMutableList().size){
            1 -> {
                ((p1.pubDate)!!.split("-").toMutableList())[0] + "0101"
            }
            2 -> {
                ((p1.pubDate)!!.split("-").toMutableList())[1] + ((p1.pubDate)!!.split("-").toMutableList())[0] + "01"
            }
            3 -> {
                ((p1.pubDate)!!.split("-").toMutableList())[2] +
                        ((p1.pubDate)!!.split("-").toMutableList())[1] +
                        ((p1.pubDate)!!.split("-").toMutableList())[0]
            }
            else -> ""
        }
        val sp2: String = when(((p0 as Article).pubDate)!!.split("-").toMutableList().size){
            1 -> {
                ((p0.pubDate)!!.split("-").toMutableList())[0] + "0101"
            }
            2 -> {
                ((p0.pubDate)!!.split("-").toMutableList())[1] + ((p0.pubDate)!!.split("-").toMutableList())[0] + "01"
            }
            3 -> {
                ((p0.pubDate)!!.split("-").toMutableList())[2] +
                        ((p0.pubDate)!!.split("-").toMutableList())[1] +
                        ((p0.pubDate)!!.split("-").toMutableList())[0]
            }
            else -> ""
        }
        // A pubDate with more than three parts leaves an empty string, which toInt rejects with
        // NumberFormatException; a null pubDate already fails at !!.
        val left = sp1.toInt()
        val right = sp2.toInt()

        // p1's value is on the left, so with p0 dated 20210305 and p1 dated 20201231 the result is
        // negative and the later p0 sorts first.
        return compareValues(left, right)
    }
}
