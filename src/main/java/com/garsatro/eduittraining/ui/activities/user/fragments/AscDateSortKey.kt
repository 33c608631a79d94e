/*
 * Builds an integer sort key from a course's dot-separated start date, putting the year first.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Course

/**
 * Ascending Order - by course date
 */
internal
val AscDateSortKey: (Course)-> Comparable<*> = {

    it.dateStart
        .split(".")
        .toMutableList()
        .let {
            when(it.size){
                1 -> it[0] + "0101"
                2 -> it[1] + it[0] + "01"
                // For example, 03.07.2021 gives 20210703.
                3 -> it[2] + it[1] + it[0]
                else -> ""
            }
        }.toInt()
}
