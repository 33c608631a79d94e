/*
 * Orders certificates newest first by turning each dot-separated start date into a year-first
 * integer and comparing the second argument's key against the first's.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Certificate

/**
 * Descending order - by certificate date
 */
class CertificateDateDescendingComparator<T>: java.util.Comparator<Any?>{
    override fun compare(p0: Any?, p1: Any?): Int {

        val parameterInt1 = (p1 as Certificate).dateStart
            .split(".")
            .toMutableList()
            .let {
                when(it.size){
                    // A bare year becomes the first of January, so 2021 gives 20210101.
                    1 -> it[0] + "0101"
                    2 -> it[1] + it[0] + "01"
                    3 -> it[2] + it[1] + it[0]
                    else -> ""
                }
            }.toInt()

        val parameterInt2 = (p0 as Certificate).dateStart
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

        // Swapping the arguments reverses the natural order, so later dates sort first.
        return compareValues(parameterInt1, parameterInt2)

    }
}
