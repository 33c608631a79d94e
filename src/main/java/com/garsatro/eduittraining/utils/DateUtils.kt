/*
 * Parses and formats the app's date strings and computes spans between dates. It uses Calendar and
 * SimpleDateFormat for parsing and Joda-Time LocalDate and Period for differences. Most parsers
 * start from a Calendar set to the current moment and overwrite only the fields found in the text,
 * so missing parts and the time of day come from now. getYearOld reformats its day.month.year
 * input and hands it to getPeriod, and the course-period parser turns words into month numbers
 * through getMonth and getSeasons. Results are Period values, signed day counts, DatePeriod pairs,
 * formatted strings or a past/not-past verdict for an Event.
 */
package com.garsatro.eduittraining.utils

import android.util.Log

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.DatePeriod

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * Holds no state: every call builds its own Calendar or SimpleDateFormat, so methods can be called
 * in any order.
 */
class  DateUtils {

    /**
     * Returns the years, months and days from a year-month-day string up to today; for a date one
     * year and two months back the result is 1 year, 2 months, 0 days.
     */
    fun getPeriod(date: String?): Period {
        val dateStart: Calendar = Calendar.getInstance()

        val dateEnd: Calendar = Calendar.getInstance()
        // Null or empty input leaves both calendars at today, giving a zero period; a non-numeric
        // part throws NumberFormatException.
        if (date != null && date != "") {
            val data: List<String> = date.split('-')
            if (data.isNotEmpty()) {
                dateEnd.set(Calendar.YEAR, data[0].toInt())
            }
            if (data.size > 1) {
                dateEnd.set(Calendar.MONTH, data[1].toInt() - 1)
            }
            if (data.size > 2) {
                dateEnd.set(Calendar.DAY_OF_MONTH, data[2].toInt())
            }
        }

        // The parsed date is the period's start and now its end, so past dates give positive
        // fields and future dates negative ones.
        return Period(
            LocalDate.fromCalendarFields(dateEnd),
            LocalDate.fromCalendarFields(dateStart),
            PeriodType.yearMonthDay()
        )
    }

    /**
     * Returns the whole-day distance from cal1 to cal2, positive when cal2 is later and negative
     * otherwise; LocalDate drops the time of day, so two moments on the same day give 0.
     */
    fun getHowManyDays(cal1: Calendar, cal2: Calendar): Int {
        val period: Period
        var negative = 0

        if (cal2.timeInMillis > cal1.timeInMillis) {
            period = Period(
                LocalDate.fromCalendarFields(cal1),
                LocalDate.fromCalendarFields(cal2),
                PeriodType.days()
            )
        } else {
            period = Period(
                LocalDate.fromCalendarFields(cal2),
                LocalDate.fromCalendarFields(cal1),
                PeriodType.days()
            )
            // Example: cal1 on the 10th and cal2 on the 7th of the same month counts 3 days from
            // cal2 to cal1, returned as -3.
            negative = 1
        }

        return if (negative != 0)
            period.days * -1
        else
            period.days
    }

    fun convertDateFormat(date: String, from: String, to: String): String {

        // A date that does not match the source pattern makes getDateFromString return null, and
        // the !! turns that into a NullPointerException.
        val from_date: Date = getDateFromString(date, from)!!

        return getDateAsString(from_date, to)
    }

    fun getDateAsString(date: Date, dateFormat: String? = null): String {
        return if (dateFormat != null) {
            val sdf = SimpleDateFormat(dateFormat)
            sdf.format(date)
        } else {
            // Without a pattern the date is written as year-month-day.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.format(date)
        }
    }

    /**
     * Returns null instead of throwing when the text cannot be parsed as year-month-day.
     */
    fun getDateFromString(date: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            sdf.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    fun getDateFromString(date: String, dateFormat: String): Date? {
        val sdf = SimpleDateFormat(dateFormat)
        return try {
            sdf.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Reads day, month and year in that order from text split on the separator; fewer than three
     * parts throws IndexOutOfBoundsException, and the time of day stays at now.
     */
    fun getCalendarFromString(date: String, split: String = "."): Calendar {
        val calendar = Calendar.getInstance()
        val date_to_convert: MutableList<String> = date.split(split).toMutableList()

        calendar.set(Calendar.DAY_OF_MONTH, date_to_convert[0].toInt())
        calendar.set(Calendar.MONTH, date_to_convert[1].toInt() - 1)
        calendar.set(Calendar.YEAR, date_to_convert[2].toInt())

        return calendar
    }

    /**
     * Joins date and time with one space and parses them with the two patterns joined the same
     * way; unlike the other overloads this throws on bad input instead of returning null.
     */
    fun getDateFromString(date: String, dateFormat: String, time: String, timeFormat: String): Date {
        val sdf = SimpleDateFormat("$dateFormat $timeFormat")
        return sdf.parse("$date $time")!!
    }

    fun getDate(): Date {
        return Date()
    }

    fun getYearOld(dateOfBirthday: String): Period {
        val date_of_birthday: Calendar = Calendar.getInstance()

        // Day, month and year are applied only as far as they are present, so "5.3" means the
        // fifth of March in the current year.
        val data: List<String> = dateOfBirthday.split('.')
        if (data.isNotEmpty()) {
            date_of_birthday.set(Calendar.DAY_OF_MONTH, data[0].toInt())
        }
        if (data.size > 1) {
            date_of_birthday.set(Calendar.MONTH, data[1].toInt() - 1)
        }
        if (data.size > 2) {
            date_of_birthday.set(Calendar.YEAR, data[2].toInt())
        }

        // The rebuilt string has no zero padding, which getPeriod accepts because it parses each
        // part as an integer.
        return getPeriod("${date_of_birthday.get(Calendar.YEAR)}-${date_of_birthday.get(Calendar.MONTH) + 1}-${date_of_birthday.get(
            Calendar.DAY_OF_MONTH)}")
    }

    fun getDateInMillisecond(date: Date): Long {
        return date.time
    }

    /**
     * Start and end are year-month-day strings; each keeps the current time of day until the end
     * is moved to 23:59 below.
     */
    fun funGetDatePeriodOfCourses(start: String , end: String, dateFormat: String): DatePeriod {
        val dateStart: Calendar = Calendar.getInstance()
        val dateEnd: Calendar = Calendar.getInstance()

        val datesStart = start.split("-").toMutableList()
        val datesEnd = end.split("-").toMutableList()

        dateStart.set(Calendar.YEAR, datesStart[0].toInt())
        dateStart.set(Calendar.MONTH, datesStart[1].toInt()-1)
        dateStart.set(Calendar.DAY_OF_MONTH, datesStart[2].toInt())

        dateEnd.set(Calendar.YEAR, datesEnd[0].toInt())
        dateEnd.set(Calendar.MONTH, datesEnd[1].toInt()-1)
        dateEnd.set(Calendar.DAY_OF_MONTH, datesEnd[2].toInt())

        // Moving the end to 23:59 makes the last day count as part of the period.
        dateEnd.set(Calendar.HOUR_OF_DAY, 23)
        dateEnd.set(Calendar.MINUTE, 59)

        return DatePeriod(
            startDate =  dateStart,
            endDate = dateEnd
        )
    }

    /**
     * Parses free text such as "March 5-10, 2024", "March 28-April 3, 2024" or "Winter 2024" into
     * a start and end calendar.
     */
    fun funGetDatePeriodOfCourses(values: String): DatePeriod {
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        // Setting day 1 before changing the month keeps a day like the 31st from rolling into the
        // following month.
        endDate.set(Calendar.DAY_OF_MONTH, 1)

        val data  = values.split(", ").toMutableList()

        val year: Int = try {
            if(data.size > 1) {
                data[1].toInt()
            } else {
                // Without a comma the text is taken as "word year": the first word replaces the
                // month text and the second is read as the year.
                data[0] = values.split(" ")[0]
                values.split(" ")[1].toInt()
            }
        } catch (e: Exception) {
            Log.e("Period Of Courses", "Error: ${e.message}")
            // A missing or unreadable year is logged and replaced by next year.
            Calendar.getInstance().get(Calendar.YEAR) + 1
        }

        startDate.set(Calendar.YEAR, year)
        endDate.set(Calendar.YEAR, year)

        val months = data[0].split(" ")

        var month: Int

        month = getMonth(months[0])

        // If the first word is neither a month nor a season, both dates keep the current month.
        if(month == 0) {
            when(getSeasons(months[0])) {
                1 -> {
                    // Winter starts in December of the previous year
                    startDate.set(Calendar.MONTH, 11)
                    // Example: "Winter 2024" runs from December 2023 to the end of February 2024.
                    startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 1)
                    endDate.set(Calendar.MONTH, 1)
                }
                2 -> {
                    startDate.set(Calendar.MONTH, 2)
                    endDate.set(Calendar.MONTH, 4)
                }
                3 -> {
                    startDate.set(Calendar.MONTH, 5)
                    endDate.set(Calendar.MONTH, 7)
                }
                4 -> {
                    startDate.set(Calendar.MONTH, 8)
                    endDate.set(Calendar.MONTH, 10)
                }
            }
        } else {
            startDate.set(Calendar.MONTH, month-1)
            endDate.set(Calendar.MONTH, month-1)
        }

        // Before any day numbers are read, the period covers the whole month or season, from day 1
        // of the start month to the last day of the end month.
        startDate.set(Calendar.DAY_OF_MONTH, 1)

        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))

        if(months.size > 1) {
            // "5-10" sets start day 5 and end day 10; a single number such as "5" makes start and
            // end the same day.
            val days = months[1].split("-")
            try {
                if (days.size > 1) {
                    startDate.set(Calendar.DAY_OF_MONTH, days[0].toInt())
                    endDate.set(Calendar.DAY_OF_MONTH, days[1].toInt())
                } else {
                    startDate.set(Calendar.DAY_OF_MONTH, days[0].toInt())
                    endDate.set(Calendar.DAY_OF_MONTH, days[0].toInt())
                }
            } catch (e: Exception) {
                try {
                    // For "28-April" in "March 28-April 3" the start day 28 is already set when
                    // "April".toInt() throws, so this branch moves the end to April and takes day
                    // 3 from the next word.
                    if(days[1].toIntOrNull() == null) {
                        month = getMonth(days[1])
                        if(month != 0) {
                            endDate.set(Calendar.MONTH, month - 1)
                            endDate.set(Calendar.DAY_OF_MONTH, 1)
                            if (months.size > 2) {
                                if (months[2].toIntOrNull() != null)
                                    endDate.set(Calendar.DAY_OF_MONTH, months[2].toInt())
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        return  DatePeriod(
            startDate = startDate,
            endDate = endDate
        )
    }

    /**
     * Matches full English month names regardless of case, returning 1 to 12, or 0 when nothing
     * matches.
     */
    private fun getMonth(string: String): Int {
        return when(string.lowercase()) {
            "January".lowercase() -> 1
            "February".lowercase() -> 2
            "March".lowercase() -> 3
            "April".lowercase() -> 4
            "May".lowercase() -> 5
            "June".lowercase() -> 6
            "July".lowercase() -> 7
            "August".lowercase() -> 8
            "September".lowercase() -> 9
            "October".lowercase() -> 10
            "November".lowercase() -> 11
            "December".lowercase() -> 12
            else -> {
                0
            }
        }
    }

    /**
     * Matches by substring in the order shown, so the first season found wins; 0 means no season
     * word.
     */
    private fun getSeasons(string: String): Int {
        return when {
            string.lowercase().contains("winter") -> 1
            string.lowercase().contains("spring") -> 2
            string.lowercase().contains("summer") -> 3
            string.lowercase().contains("autumn") -> 4
            else -> 0
        }
    }

    /**
     * Formats the start date (startData true) or the end date as day-month-year with two-digit day
     * and month, so the ninth of March becomes "09-03-" followed by the year.
     */
    fun dateFromEvent(period: DatePeriod, startData: Boolean): String {
        return if(startData)
            "${ if (period.startDate.get(Calendar.DAY_OF_MONTH) <= 9 ) "0${period.startDate.get(Calendar.DAY_OF_MONTH)}" else period.startDate.get(Calendar.DAY_OF_MONTH)}-" +
                    "${if (period.startDate.get(Calendar.MONTH) + 1 <= 9) "0${period.startDate.get(Calendar.MONTH) + 1}" else period.startDate.get(Calendar.MONTH) + 1}-" +
                    period.startDate.get(Calendar.YEAR)
        else
            "${ if (period.endDate.get(Calendar.DAY_OF_MONTH) <= 9 ) "0${period.endDate.get(Calendar.DAY_OF_MONTH)}" else period.endDate.get(Calendar.DAY_OF_MONTH)}-" +
                    "${if (period.endDate.get(Calendar.MONTH) + 1 <= 9 ) "0${period.endDate.get(Calendar.MONTH) + 1}" else period.endDate.get(Calendar.MONTH) + 1}-" +
                    period.endDate.get(Calendar.YEAR)
    }

    /**
     * Returns true only once the current time is strictly after the event's end; with no time
     * given, the end is midnight after the last day.
     */
    fun eventIsPast(event: Event): Boolean {
         val actualDate = Calendar.getInstance()

        if (event.date_end_of_event == null || event.date_end_of_event == "")  {
            //Event have 1 day event
            val eventDate = Calendar.getInstance()

            // The date is split on dots, or on dashes when no dot is present, and in both cases
            // read as day, month, year.
            var date = event.date_of_event.split(".").toMutableList()
            if (date.size == 1) {
                date = event.date_of_event.split("-").toMutableList()
            }

            eventDate.set(Calendar.YEAR, date[2].toInt())
            eventDate.set(Calendar.MONTH, date[1].toInt() - 1)
            eventDate.set(Calendar.DAY_OF_MONTH, date[0].toInt())

            if (event.event_start_time == null || event.event_start_time == "") {
                // A single-day event with no start time stays current through its whole day: an
                // event on day 5 becomes past from 00:00 on day 6.
                eventDate.add(Calendar.DAY_OF_MONTH, 1)
                eventDate.set(Calendar.HOUR_OF_DAY, 0)
                eventDate.set(Calendar.MINUTE, 0)
            } else {
                // Expects "hours:minutes"; seconds and milliseconds of the deadline stay at the
                // current time's values.
                val time = event.event_start_time!!.split(":").toMutableList()

                eventDate.set(Calendar.HOUR_OF_DAY, time[0].toInt())
                eventDate.set(Calendar.MINUTE, time[1].toInt())
            }

            if( actualDate.timeInMillis <= eventDate.timeInMillis ) {
                return false
            }

        } else {
            //Event have start date and end date
            val eventDate = Calendar.getInstance()

            // Unlike the single-day branch, the end date is split only on dots.
            val date = event.date_end_of_event!!.split(".").toMutableList()

            eventDate.set(Calendar.YEAR, date[2].toInt())
            eventDate.set(Calendar.MONTH, date[1].toInt() - 1)
            eventDate.set(Calendar.DAY_OF_MONTH, date[0].toInt())

            if (event.event_end_time == null || event.event_end_time == "") {
                eventDate.add(Calendar.DAY_OF_MONTH, 1)
                eventDate.set(Calendar.HOUR_OF_DAY, 0)
                eventDate.set(Calendar.MINUTE, 0)
            } else {
                val time = event.event_end_time!!.split(":").toMutableList()

                eventDate.set(Calendar.HOUR_OF_DAY, time[0].toInt())
                eventDate.set(Calendar.MINUTE, time[1].toInt())
            }

            if( actualDate.timeInMillis <= eventDate.timeInMillis )
                return false
        }

        return true
    }

    /**
     * Pads to hours:minutes:seconds without zero-padding the parts: "9" becomes "9:00:00" and
     * "9:30" becomes "9:30:00"; an empty string gives ":00:00" and four or more parts give "".
     */
    fun convertTimeFormatToHHMMSS(time: String): String {
        val timeSpit = time.split(":")

        return when(timeSpit.size) {
            1 -> {
                "${ timeSpit[0] }:00:00"
            }
            2 -> {
                "${ timeSpit[0] }:${timeSpit[1]}:00"
            }
            3 -> {
                time
            }
            else -> ""
        }
    }

    /**
     * Trims or pads to hours:minutes: "9" becomes "9:00", "9:30:15" becomes "9:30", and four or
     * more parts give "".
     */
    fun convertTimeFormatToHHMM(time: String): String {
        val timeSpit = time.split(":")

        return when(timeSpit.size) {
            1 -> {
                "${ timeSpit[0] }:00"
            }
            2 -> {
                time
            }
            3 -> {
                "${ timeSpit[0] }:${timeSpit[1]}"
            }
            else -> ""
        }
    }
}
