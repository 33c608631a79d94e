package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience

class DateStartDescendingComparator: Comparator<Experience> {
    /**
     * first and second are swapped, so the order is descending. "15.03.2020" parses to 20200315,
     * and a lone "2020" becomes 20200101. Other shapes throw NumberFormatException.
     */
    override fun compare(first: Experience, second: Experience): Int {
        val d1 = second.dateStart.split(".").toMutableList()
        val d1Int = when (d1.size) {
            1 -> (d1[0] + "0101").toInt()
            2 -> (d1[1] + d1[0] + "01").toInt()
            3 -> (d1[2] + d1[1] + d1[0]).toInt()
            else -> "".toInt()
        }
        val d2 = first.dateStart.split(".").toMutableList()
        val d2Int = when (d2.size) {
            1 -> (d2[0] + "0101").toInt()
            2 -> (d2[1] + d2[0] + "01").toInt()
            3 -> (d2[2] + d2[1] + d2[0]).toInt()
            else -> "".toInt()
        }
        return compareValues(d1Int, d2Int)
    }
}
