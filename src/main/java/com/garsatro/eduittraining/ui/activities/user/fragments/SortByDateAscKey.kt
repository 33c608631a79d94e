/*
 * Turns dateStart into a sortable year-month-day number, for example "03.2020" to 20200301 and
 * "2020" to 20200101; other shapes throw NumberFormatException.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience

object SortByDateAscKey: (Experience) -> Comparable<*> {
    override fun invoke(experience: Experience): Int {
        val d2 = experience.dateStart.split(".").toMutableList()
        return when (d2.size) {
            1 -> (d2[0] + "0101").toInt()
            2 -> (d2[1] + d2[0] + "01").toInt()
            3 -> (d2[2] + d2[1] + d2[0]).toInt()
            else -> "".toInt()
        }
    }
}
