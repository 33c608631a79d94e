/*
 * Schedules reminder notifications for a saved event by storing Notification rows timed relative
 * to the event's start. checkEvent clears the event's existing notifications, then chooses a set
 * of reminders by event type. Each save method builds its trigger time from getCalendarEvent and
 * shifts it back. It then launches a GlobalScope coroutine that inserts the row, sets that
 * reminder's shown flag on the event and stores the event again. All these coroutines share and
 * mutate the same Event instance passed to checkEvent.
 */
package com.garsatro.eduittraining.helpers

import android.content.Context
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationsAfterAddEventHelper(val context: Context)
{
    /**
     * Returns the event's start as a Calendar: the date from date_of_event plus an "HH:mm" start
     * time, or 9:00 when no start time is set. For "14:30" the split gives ["14","30"], so the
     * hour is 14 and the minute is 30. A time without a colon has no second element, so the index
     * lookup throws. A date that fails to parse makes the !! throw.
     */
    fun getCalendarEvent(event: Event): Calendar
    {
        val eventDate = DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyy")
        val calendarEvent = Calendar.getInstance()
        calendarEvent.time = eventDate!!
        if (event.event_start_time != null && event.event_start_time != "")
        {
            val hour = event.event_start_time!!.split(":")
            calendarEvent.set(Calendar.HOUR_OF_DAY, hour[0].toInt())
            calendarEvent.set(Calendar.MINUTE, hour[1].toInt())
        }
        else
        {
            calendarEvent.set(Calendar.HOUR_OF_DAY, 9)
            calendarEvent.set(Calendar.MINUTE, 0)
        }
        return calendarEvent
    }

    /**
     * Needs a parsable date_of_event, because the !! on the parsed date throws before anything is
     * deleted. An event type not matched below still loses its old notifications and gets no new
     * ones.
     */
    fun checkEvent(event: Event)
    {
        val eventDate = DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")
        val calendarEvent = Calendar.getInstance()
        calendarEvent.time = eventDate!!
        
        // Cleared before the new rows are launched, so the clearing can't remove them. Callers run
        // off the main thread, right after their own database insert.
        UserRepositories(context).deleteAllNotificationFromEvent(event.id)
        
        // Exams are the only type that gets the two-days reminder, and training gets neither the
        // five-day nor the fingers-crossed reminder.
        when(event.type_of_event)
        {
            Event.EXAM_TYPE -> {
                examType(event)
            }
            Event.TRAINING_TYPE -> {
                trainingType(event)
            }
            Event.CONFERENCE_TYPE -> {
                conferenceType(event)
            }
            Event.MEETUP_TYPE -> {
                meetupType(event)
            }
            Event.JOB_INTERVIEW_TYPE -> {
                jobInterviewType(event)
            }
        }
    }

    private fun examType(event: Event)
    {
        saveNotificationAfterTwoDays(event)
        saveNotificationTypeSevenDays(event)
        saveNotificationTypeOneDay(event)
        checkFingerCrossNotification(event)
    }

    private fun trainingType(event: Event)
    {   
        saveNotificationTypeSevenDays(event)
        saveNotificationTypeOneDay(event)
    }

    private fun conferenceType(event: Event)
    {   
        saveNotificationTypeSevenDays(event)
        saveNotificationTypeFiveDays(event)
        saveNotificationTypeOneDay(event)
        checkFingerCrossNotification(event)
    }

    private fun meetupType(event: Event)
    {
        saveNotificationTypeSevenDays(event)
        saveNotificationTypeFiveDays(event)
        saveNotificationTypeOneDay(event)
        checkFingerCrossNotification(event)
    }

    private fun jobInterviewType(event: Event)
    {
        saveNotificationTypeSevenDays(event)
        saveNotificationTypeFiveDays(event)
        saveNotificationTypeOneDay(event)
        checkFingerCrossNotification(event)
    }

    /**
     * The trigger is two days before the event start, so 10.06 14:30 gives 08.06 14:30.
     */
    private fun saveNotificationAfterTwoDays(event: Event)
    {
        val calendarEvent = getCalendarEvent(event)
        calendarEvent.add(Calendar.DAY_OF_MONTH, -2)

        // Both date and lastShow hold the trigger time, and objectFromNotification serializes the
        // event now, before the coroutine changes its flag.
        val notification = Notification(
            lastEdit = System.currentTimeMillis(),
            eventId = event.id,
            date = calendarEvent.getTimeInMillis(),
            typeOfNotification = Notification.TYPE_2_DAYS_AFTER_CREATE,
            objectFromNotification = StringUtils().eventClassToString(event),
            lastShow = calendarEvent.getTimeInMillis()
        )

        // The row is inserted first, and then the event is saved with this reminder's shown flag
        // cleared.
        GlobalScope.launch {
            UserRepositories(context).insertNotification(notification)
            event.remind_2_days_after_create_notification_is_showed = false
            UserRepositories(context).insertEvent(event)
        }
    }

    /**
     * Seven days before the start; Calendar.add rolls across month and year, so 03.01 09:00
     * becomes 27.12 09:00 of the previous year.
     */
    private fun saveNotificationTypeSevenDays(event: Event)
    {
        val calendarEvent = getCalendarEvent(event)
        calendarEvent.add(Calendar.DAY_OF_MONTH, -7)

        val notification = Notification(
            lastEdit = System.currentTimeMillis(),
            eventId = event.id,
            date = calendarEvent.getTimeInMillis(),
            typeOfNotification = Notification.TYPE_7_DAYS,
            objectFromNotification = StringUtils().eventClassToString(event),
            lastShow = calendarEvent.getTimeInMillis()
        )

        GlobalScope.launch {
            UserRepositories(context).insertNotification(notification)
            event.remind_7_days_notification_is_showed = false
            UserRepositories(context).insertEvent(event)
        }
    }

    /**
     * Five days before the start, used by every matched type except exam and training.
     */
    private fun saveNotificationTypeFiveDays(event: Event)
    {
        val calendarEvent = getCalendarEvent(event)
        calendarEvent.add(Calendar.DAY_OF_MONTH, -5)
        val notification = Notification(
            lastEdit = System.currentTimeMillis(),
            eventId = event.id,
            date = calendarEvent.getTimeInMillis(),
            typeOfNotification = Notification.TYPE_5_DAYS,
            objectFromNotification = StringUtils().eventClassToString(event),
            lastShow = calendarEvent.getTimeInMillis()
        )

        GlobalScope.launch {
            UserRepositories(context).insertNotification(notification)
            event.remind_5_days_notification_is_showed = false
            UserRepositories(context).insertEvent(event)
        }
    }

    /**
     * One day before the start; all five matched event types schedule this reminder.
     */
    private fun saveNotificationTypeOneDay(event: Event)
    {
        val calendarEvent = getCalendarEvent(event)
        calendarEvent.add(Calendar.DAY_OF_MONTH, -1)
        val notification = Notification(
            lastEdit = System.currentTimeMillis(),
            eventId = event.id,
            date = calendarEvent.getTimeInMillis(),
            typeOfNotification = Notification.TYPE_1_DAY,
            objectFromNotification = StringUtils().eventClassToString(event),
            lastShow = calendarEvent.getTimeInMillis()
        )

        GlobalScope.launch {
            UserRepositories(context).insertNotification(notification)
            event.remind_1_day_notification_is_showed = false
            UserRepositories(context).insertEvent(event)
        }
    }

    /**
     * Stores a fingers-crossed reminder only when its time, one hour before the start, lands on
     * today, so an event on a later day gets nothing here. The start time is applied again below
     * with the same rules as getCalendarEvent, so a 14:30 start leaves calendarEvent at 13:30.
     */
    private fun checkFingerCrossNotification(event: Event)
    {
        val calendarEvent = getCalendarEvent(event)
        
        if (event.event_start_time != null && event.event_start_time!= "")
        {
            var hour = event.event_start_time!!.split(":").toMutableList()
            calendarEvent.set(Calendar.HOUR_OF_DAY, hour[0].toInt())
            calendarEvent.set(Calendar.MINUTE, hour[1].toInt())
        }
        else
        {
            calendarEvent.set(Calendar.HOUR_OF_DAY, 9)
            calendarEvent.set(Calendar.MINUTE, 0)
        }
        
        calendarEvent.add(Calendar.HOUR_OF_DAY, -1)
        
        // Only when the reminder (one hour before the event) falls on today
        if (DateUtils().getHowManyDays(Calendar.getInstance(), calendarEvent) == 0)
        {
            
            // A start hour above the reminder hour means the reminder stayed on the event's day
            // (14 > 13), so isLate is false. For a start at 00:30 the reminder is 23:30 the day
            // before; 0 is not above 23, so isLate is true.
            if (getCalendarEvent(event).get(Calendar.HOUR_OF_DAY) > calendarEvent.get(Calendar.HOUR_OF_DAY))
            {
                saveNotificationFingersCrossed(event, false)
            }
            else
            {
                saveNotificationFingersCrossed(event, true)
            }
        }
    }

    /**
     * Recomputes the start minus one hour; with no start time it keeps getCalendarEvent's 9:00, so
     * the trigger is 8:00.
     */
    private fun saveNotificationFingersCrossed(event: Event, isLate: Boolean)
    {
        val calendarEvent = getCalendarEvent(event)
        if (event.event_start_time != null && event.event_start_time!= "")
        {  
            var hour = event.event_start_time!!.split(":").toMutableList()
            
            calendarEvent.set(Calendar.HOUR_OF_DAY, hour[0].toInt())
            calendarEvent.set(Calendar.MINUTE, hour[1].toInt())
        }
        calendarEvent.add(Calendar.HOUR_OF_DAY, -1)
        val notification = Notification(
            lastEdit = System.currentTimeMillis(),
            eventId = event.id,
            date = calendarEvent.getTimeInMillis(),
            typeOfNotification = Notification.TYPE_FINGERS_CROSSED,
            objectFromNotification = StringUtils().eventClassToString(event),
            lastShow = calendarEvent.getTimeInMillis()
        )

        GlobalScope.launch {
            UserRepositories(context).insertNotification(notification)
            // isLate goes straight into the shown flag, so a reminder for a start in the midnight
            // hour is stored already marked as shown.
            event.fingers_crossed_today_notification_is_showed = isLate
            UserRepositories(context).insertEvent(event)
        }
    }
}
