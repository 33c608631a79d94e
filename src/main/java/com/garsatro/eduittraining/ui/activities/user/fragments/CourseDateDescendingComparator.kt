/*
 * Orders courses newest first: each start date string is split on dots, put back together year
 * first as an integer, and the two keys are compared in swapped order.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Course

/**
 * Descending order - by course date
 */
class CourseDateDescendingComparator<T>: java.util.Comparator<Any?>{
    override fun compare(p0: Any?, p1: Any?): Int {

        val parameterInt1 = (p1 as Course).dateStart
            .split(".")
            .toMutableList()
            .let {
                when(it.size){
                    1 -> it[0] + "0101"
                    2 -> it[1] + it[0] + "01"
                    // A day.month.year date such as 15.09.2020 becomes 20200915.
                    3 -> it[2] + it[1] + it[0]
                    else -> ""
                }
            }.toInt()

        val parameterInt2 = (p0 as Course).dateStart
            .split(".")
            .toMutableList()
            .let {
                when(it.size){
                    1 -> it[0] + "0101"
                    2 -> it[1] + it[0] + "01"
                    3 -> it[2] + it[1] + it[0]
                    else -> ""
                }
            }.toInt()

        // Comparing p1 before p0 makes later start dates come first.
        return compareValues(parameterInt1, parameterInt2)

    }
}
