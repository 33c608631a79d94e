/*
 * Builds a year-first integer sort key from a course's dot-separated start date.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Course

/**
 * Descending Order - by course date
 */
val DescDateSortKey: (Course)-> Comparable<*> = {
    it.dateStart
        .split(".")
        .toMutableList()
        .let {
            when(it.size){
                1 -> it[0] + "0101"
                // A month.year date such as 09.2020 gets day 01, giving 20200901.
                2 -> it[1] + it[0] + "01"
                3 -> it[2] + it[1] + it[0]
                else -> ""
            }
        }.toInt()
}
