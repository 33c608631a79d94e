package com.garsatro.eduittraining.ui.activities

import com.garsatro.eduittraining.database.userdb.Experience
import kotlin.comparisons.compareValues

// Sorts experiences by start date ("dd.MM.yyyy", "MM.yyyy" or "yyyy"), newest first
class ExperienceDateComparator<T> : Comparator<Experience> {
    override fun compare(a: Experience, b: Experience): Int {
        // Each date is rebuilt as yyyyMMdd digits so integer order matches date order: "05.2020"
        // becomes 20200501 and "2019" becomes 20190101.
        val dA = b.dateStart.split(".").toMutableList()
        val sA = when (dA.size) {
            1 -> dA[0] + "0101"
            2 -> dA[1] + dA[0] + "01"
            3 -> dA[2] + dA[1] + dA[0]
            else -> "0"
        }

        val dB = a.dateStart.split(".").toMutableList()
        val sB = when (dB.size) {
            1 -> dB[0] + "0101"
            2 -> dB[1] + dB[0] + "01"
            3 -> dB[2] + dB[1] + dB[0]
            else -> "0"
        }

        // The operands are swapped (b is parsed into sA), so the later date sorts first. Other
        // part counts map to 0, and a non-numeric part makes toInt throw.
        return compareValues(sA.toInt(), sB.toInt())
    }
}
