/*
 * Turns an Experience's dot-separated dateStart into a yyyymmdd integer so that dates compare
 * numerically.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience

object SortByDateDesParsedKey : (Experience) -> Comparable<*> {
    override fun invoke(it: Experience): Comparable<*> {
        // Parts are read as day.month.year, and a missing day or month becomes 01: "2020" gives
        // 20200101, "03.2020" gives 20200301, and "12.03.2020" gives 20200312.
        val date = it.dateStart.split(".").toMutableList()
        val keyStringData = when(date.size){
            1 -> "${date[0]}0101"
            2 -> "${date[1]}${date[0]}01"
            3 -> "${date[2]}${date[1]}${date[0]}"
            else -> ""
        }
        return Integer.parseInt(keyStringData)
    }
}
