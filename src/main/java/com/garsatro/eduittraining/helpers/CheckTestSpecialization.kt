/*
 * Converts a person's work experience entries into a weighted count of testing days and the date
 * lying that many days before today. getAllDaysIn runs getSpecializationDays and passes its total
 * to getDays. getSpecializationDays walks the non-deleted entries in passes by numeric
 * specialization code, with checkResponsibilities choosing the heavier or lighter bucket within a
 * pass. getSpecializationDays_ and getDaysIn form a separate per-entry count over the dd.MM.yyyy
 * fields that getAllDaysIn does not call.
 */
package com.garsatro.eduittraining.helpers

import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.utils.DateUtils
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * When roleUser is 2, entries with a non-numeric specialization are scored as code 1; with any
 * other value they reach only the text-based final pass.
 */
class CheckTestSpecialization(private val list: List<Experience>, private val roleUser: Int = 1) {

    private fun getSpecializationDays(): Int {
        // Drops deleted entries into a mutable copy so each pass can remove what it handled; the
        // constructor's list is not shrunk.
        val list = list.filterNot { it.isDelete }.toMutableList()
        if (list.size > 1) {
            list.sortBy { it.dateStartYYYYMMDD }
        }
        // Buckets run from full weight down to a tenth, and later passes skip days already held by
        // earlier buckets. Integer division works per bucket: 30 full days plus 10 third-weight
        // days gives 33, while 9 quarter-weight days add only 2.
        val listTest = arrayListOf<LocalDate>()
        val testSpecizationQA = arrayListOf<LocalDate>()
        val qaSpecizationIT = arrayListOf<LocalDate>()
        val itSpecizationQA = arrayListOf<LocalDate>()
        val qaItEngineering = arrayListOf<LocalDate>()
        val qaSpecizationItEngineering = arrayListOf<LocalDate>()
        val noSpecizationAndResponsibilities = arrayListOf<LocalDate>()
        if(roleUser == 2){
            list.forEach{
                // This writes to the Experience objects themselves, so the caller's entries keep
                // "1" afterwards.
                if(it.specialization.toIntOrNull() == null){
                    it.specialization = "1"
                }
            }
        }
        // First pass, full weight, for numeric codes other than 5, 9 and 10. Both ends are
        // included, so an end two days after the start adds three days, and an end before the
        // start adds none.
        list.filter { it.specialization.toIntOrNull() != null && it.specialization.toInt() != 10 && it.specialization.toInt() != 9 && it.specialization.toInt() != 5}.forEach {
            var startDate = LocalDate.parse(it.dateStartYYYYMMDD)
            val endDate = LocalDate.parse(it.dateEndYYYYMMDD)
            while (!startDate.isAfter(endDate)) {
                if (!listTest.contains(startDate))
                    listTest.add(startDate)
                startDate = startDate.plusDays(1)
            }
            // Removal is allowed while iterating because forEach walks the separate list built by
            // filter; it keeps this entry out of the wider filters below.
            list.remove(it)
        }

        // After the first pass only code 5 gets through: a third when testing is mentioned, a
        // quarter otherwise.
        list.filter { it.specialization.toIntOrNull() != null && it.specialization.toInt() != 10 && it.specialization.toInt() != 9}.forEach {
            var startDate = LocalDate.parse(it.dateStartYYYYMMDD)
            val endDate = LocalDate.parse(it.dateEndYYYYMMDD)
            val responsReality = checkResponsibilities(it)
            while (!startDate.isAfter(endDate)) {
                if(responsReality){
                    if (!listTest.contains(startDate) && !testSpecizationQA.contains(startDate))
                        testSpecizationQA.add(startDate)
                }
                else {
                    if (!listTest.contains(startDate) && !testSpecizationQA.contains(startDate) && !qaSpecizationIT.contains(startDate))
                        qaSpecizationIT.add(startDate)
                }
                startDate = startDate.plusDays(1)
            }
            list.remove(it)
        }

        // Only code 9 remains here: a seventh when testing is mentioned, an eighth otherwise.
        list.filter { it.specialization.toIntOrNull() != null && it.specialization.toInt() != 10}.forEach {
            var startDate = LocalDate.parse(it.dateStartYYYYMMDD)
            val endDate = LocalDate.parse(it.dateEndYYYYMMDD)
            val responsReality = checkResponsibilities(it)
            while (!startDate.isAfter(endDate)) {
                if(responsReality){
                    if (!listTest.contains(startDate) && !testSpecizationQA.contains(startDate) && !qaSpecizationIT.contains(startDate)&& !itSpecizationQA.contains(startDate))
                        itSpecizationQA.add(startDate)
                }
                else {
                    if (!listTest.contains(startDate) && !testSpecizationQA.contains(startDate) && !qaSpecizationIT.contains(startDate)&& !itSpecizationQA.contains(startDate) && !qaItEngineering.contains(startDate))
                        qaItEngineering.add(startDate)
                }

                startDate = startDate.plusDays(1)
            }
            list.remove(it)
        }

        // Only code 10 remains: a ninth when testing is mentioned, a tenth otherwise.
        list.filter { it.specialization.toIntOrNull() != null}.forEach {
            var startDate = LocalDate.parse(it.dateStartYYYYMMDD)
            val endDate = LocalDate.parse(it.dateEndYYYYMMDD)
            val responsReality = checkResponsibilities(it)
            while (!startDate.isAfter(endDate)) {
                if(responsReality){
                    if (!listTest.contains(startDate) && !testSpecizationQA.contains(startDate) && !qaSpecizationIT.contains(startDate) && !itSpecizationQA.contains(startDate) && !qaItEngineering.contains(startDate) && !qaSpecizationItEngineering.contains(startDate))
                        qaSpecizationItEngineering.add(startDate)
                }
                else {
                    if (!listTest.contains(startDate) && !testSpecizationQA.contains(startDate) && !qaSpecizationIT.contains(startDate) && !itSpecizationQA.contains(startDate) && !qaItEngineering.contains(startDate) && !qaSpecizationItEngineering.contains(startDate) && !noSpecizationAndResponsibilities.contains(startDate))
                        noSpecizationAndResponsibilities.add(startDate)
                }
                startDate = startDate.plusDays(1)
            }
            list.remove(it)
        }

        // Entries with a non-numeric specialization are left; their days count at a tenth only
        // when checkResponsibilities matches and are otherwise ignored.
        list.forEach {
            var startDate = LocalDate.parse(it.dateStartYYYYMMDD)
            val endDate = LocalDate.parse(it.dateEndYYYYMMDD)
            val responsReality = checkResponsibilities(it)
            while (!startDate.isAfter(endDate)) {
                if (responsReality && !listTest.contains(startDate) && !testSpecizationQA.contains(startDate) && !qaSpecizationIT.contains(startDate) && !itSpecizationQA.contains(startDate) && !qaItEngineering.contains(startDate) && !qaSpecizationItEngineering.contains(startDate) && !noSpecizationAndResponsibilities.contains(startDate))
                    noSpecizationAndResponsibilities.add(startDate)
                startDate = startDate.plusDays(1)
            }
        }
        // Each group of days is weighted by how closely the experience relates to testing
        return listTest.size + (testSpecizationQA.size / 3) + (qaSpecizationIT.size / 4) + (itSpecizationQA.size / 7) + (qaItEngineering.size / 8) + (qaSpecizationItEngineering.size / 9) + (noSpecizationAndResponsibilities.size / 10)
    }

    /**
     * Matches "test" or "quality" in any case, or an upper-case "QA", first in specialization and
     * then in responsibilities; a null responsibilities gives false. A numeric code never matches
     * on the specialization side.
     */
    private fun checkResponsibilities(it: Experience): Boolean{
        var result = false
        if ((it.specialization.lowercase(Locale.getDefault()).contains("test") ||
                        it.specialization.lowercase(Locale.getDefault()).contains("quality") || it.specialization.contains("QA"))) {
            result = true
        } else {
            if (it.responsibilities != null)
                if ((it.responsibilities!!.lowercase(Locale.getDefault()).contains("test") || it.responsibilities!!.lowercase(Locale.getDefault()).contains("quality") || it.responsibilities!!.contains("QA"))) {
                   result = true
                }
        }
        return result
    }

    /**
     * Sums each entry on its own without removing overlapping days and ignores isDelete and
     * roleUser. Codes 5, 9 and 10 add a quarter, an eighth and a tenth of the entry's days, codes
     * 1–4 and 6–8 add full days, and other numbers add nothing.
     */
    private fun getSpecializationDays_(): Int {
        var counter = 0
        list.forEach {
            when {
                it.specialization.toIntOrNull() != null -> {

                    when (it.specialization.toInt()) {
                        5 -> {
                            counter += getDaysIn(it)/4
                        }
                        9 -> {
                            counter += getDaysIn(it)/8
                        }
                        10 -> {
                            counter += getDaysIn(it)/10
                        }
                        1, 2, 3, 4, 6, 7, 8 -> {
                            counter += getDaysIn(it)
                        }
                        else -> {}
                    }
                }

                else -> {
                    if ((it.specialization.lowercase(Locale.getDefault()).contains("test") ||
                                    it.specialization.lowercase(Locale.getDefault()).contains("quality") || it.specialization.contains("QA"))
                    ) {
                        counter += getDaysIn(it)
                    } else {
                        if (it.responsibilities != null)
                            if ((it.responsibilities!!.lowercase(Locale.getDefault()).contains("test") || it.responsibilities!!.lowercase(Locale.getDefault()).contains("quality"))) {
                                counter += getDaysIn(it) / 10
                            } else {
                                if (it.responsibilities!!.contains("QA"))
                                    counter += getDaysIn(it) / 10
                            }
                    }

                    // Runs after the block above on the same conditions, so a 40-day entry scores
                    // 40 + 4 when its specialization names testing, and 4 + 4 when only its
                    // responsibilities do.
                    if ((it.specialization.lowercase(Locale.getDefault()).contains("test") ||
                                    it.specialization.lowercase(Locale.getDefault()).contains("quality") || it.specialization.contains("QA"))
                    ) {
                        counter += (getDaysIn(it) / 10)
                    } else {
                        if (it.responsibilities != null)
                            if ((it.responsibilities!!.lowercase(Locale.getDefault()).contains("test") || it.responsibilities!!.lowercase(Locale.getDefault()).contains("quality") || it.responsibilities!!.contains("QA"))) {
                                counter += (getDaysIn(it) / 10)
                            }
                    }
                }
            }

        }
        return counter
    }

    /**
     * Counts the days from dateStart through dateEnd, or through now when currently is set. A null
     * parse result, or a null dateEnd on a non-current entry, throws.
     */
    private fun getDaysIn(it: Experience): Int {
        val dateList = arrayListOf<Calendar>()
        val start = Calendar.getInstance()
        start.time = DateUtils().getDateFromString(it.dateStart, "dd.MM.yyyy")!!
        val end = Calendar.getInstance()
        end.time = if(it.currently) Date() else DateUtils().getDateFromString(it.dateEnd!!, "dd.MM.yyyy")!!
        // Each step stores a copy and moves one day ahead, so every element is distinct and the
        // groupBy size equals the number of steps.
        while (start <= end) {
            val year = Calendar.getInstance()
            year.time = start.time
            dateList.add(year)
            start.add(Calendar.DATE, 1)
        }
        return dateList.groupBy { it.time }.size
    }

    fun getAllDaysIn(): Days {
        return getDays(getSpecializationDays())
    }

    /**
     * Goes listSize days back from now and adds 1 because Calendar months are zero-based; month
     * and day are not zero-padded.
     */
    private fun getDays(listSize: Int): Days {
        val mDate = Calendar.getInstance()
        mDate.add(Calendar.DATE, -listSize)
        return Days("${mDate[Calendar.YEAR]}-${mDate[Calendar.MONTH] + 1}-${mDate[Calendar.DATE]}",
            listSize
        )
    }
}
