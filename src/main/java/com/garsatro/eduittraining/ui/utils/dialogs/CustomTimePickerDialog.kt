/*
 * Keeps the picker's last hour and minute and, on every picker change and whenever a bound is set,
 * compares that time as minutes since midnight with the bounds' hour and minute, moving the picker
 * back to the crossed bound through updateTime.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import java.util.Calendar

/**
 * A time picker whose choice is kept between setMinTime and setMaxTime (hour and minute of the
 * given calendars): a time outside them is moved back to the nearest bound.
 */
class CustomTimePickerDialog(
    context: Context,
    listener: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {

    private var minTime: Calendar? = null
    private var maxTime: Calendar? = null
    private var currentHour = hourOfDay
    private var currentMinute = minute

    fun setMinTime(calendar: Calendar) {
        minTime = calendar
        keepInRange(currentHour, currentMinute)
    }

    fun setMaxTime(calendar: Calendar) {
        maxTime = calendar
        keepInRange(currentHour, currentMinute)
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)
        keepInRange(hourOfDay, minute)
    }

    private fun keepInRange(hourOfDay: Int, minute: Int) {
        currentHour = hourOfDay
        currentMinute = minute
        // Minutes since midnight, so 9:30 is 570; only the hour and minute of the bound calendars
        // count, and their dates are ignored.
        val chosen = hourOfDay * 60 + minute
        val min = minTime
        val max = maxTime
        // The minimum is checked first, so a time below it always goes to the minimum, e.g. min
        // 8:00 (480) and chosen 7:45 (465) give 8:00; with min later than max, only times not
        // below min can go to max.
        if (min != null && chosen < min[Calendar.HOUR_OF_DAY] * 60 + min[Calendar.MINUTE]) {
            currentHour = min[Calendar.HOUR_OF_DAY]
            currentMinute = min[Calendar.MINUTE]
            updateTime(currentHour, currentMinute)
        } else if (max != null && chosen > max[Calendar.HOUR_OF_DAY] * 60 + max[Calendar.MINUTE]) {
            currentHour = max[Calendar.HOUR_OF_DAY]
            currentMinute = max[Calendar.MINUTE]
            updateTime(currentHour, currentMinute)
        }
    }
}
