/*
 * Decides which reminder notifications an event should produce at the moment of the call, posts
 * them, records each one in the notification table and marks the event so the same reminder is not
 * repeated. checkTypeNotificationOfEvent is the only public method. It measures day distances
 * between now, the event's start and its last change, then hands off to one private method per
 * reminder kind: after creation, seven, five and one day before, the hour before, and after the
 * end. Those methods pick a title and text by event type and call a shared sender, which deletes
 * earlier rows for the same event and type, inserts the new row and then posts through
 * NotificationCustom. Flags and last-show times on the Event are written back through
 * UserRepositories, mostly inside GlobalScope coroutines that are not awaited.
 */
package com.garsatro.eduittraining.helpers

import android.content.Context
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.models.EssentialConditionsModel
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.notification.NotificationCustom
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds only the Context. Every repository, NotificationCustom, DateUtils and StringUtils instance
 * is created on demand inside the methods, so the helper keeps no state of its own between calls.
 */
class NotificationRemindHelper(
        private val context: Context
){
    /**
     * Whether anything is sent depends on the current time, the event's dates and its per-reminder
     * enabled and shown flags, so it is meant to be called repeatedly for the same event. Work
     * started in coroutines is not awaited, so this method can return before the seven-day lookup
     * or any flag write has finished.
     */
    fun checkTypeNotificationOfEvent(event: Event) {
        val nowCal = Calendar.getInstance()
        val eventCal = Calendar.getInstance()

        val hourOfDayNow = nowCal.get(Calendar.HOUR_OF_DAY)
        // Nothing is checked outside 08:00 to 19:59. An event evaluated at 20:15 produces no
        // reminder until a call made at 08:00 or later.
        if (hourOfDayNow in 8..19) {
            // The event moment is date_of_event combined with its start time. Without a start time
            // it is 09:00 on that day, which also fixes the hour the fingers-crossed reminder
            // waits for.
            if (!event.event_start_time.isNullOrEmpty()) {
                eventCal.time = DateUtils().getDateFromString(
                    event.date_of_event,
                    "dd.MM.yyyy",
                    event.event_start_time!!,
                    "HH:mm"
                )
            } else {
                eventCal.time = DateUtils().getDateFromString(
                    event.date_of_event,
                    "dd.MM.yyyy",
                    "09:00",
                    "HH:mm"
                )
            }

            val lastChangeCal = Calendar.getInstance()
            // lastChangeTime is multiplied by 1000, so it is held in seconds. The last-show fields
            // used later are passed to Date as milliseconds without conversion.
            lastChangeCal.time = Date(event.lastChangeTime * 1000)

            // howManyDaysNotRound and checkDaysNumber come from the same call. The first is only
            // passed on as the number shown in the after-creation text; the second only gates that
            // reminder.
            val howManyDaysNotRound = DateUtils().getHowManyDays(nowCal, eventCal)

            // The after-creation reminder needs several things at once. The event must be 1 to 30
            // days away. The same DateUtils count from now to the last change must be -2 or less,
            // the opposite sign to a future event date. The reminder must be enabled and not yet
            // shown.
            val checkDaysNumber = DateUtils().getHowManyDays(nowCal, eventCal)
            //NOTIFICATION AFTER 2 DAYS CREATE EVENT
            if (
                    checkDaysNumber in 1..30
                    && DateUtils().getHowManyDays(nowCal, lastChangeCal) <= -2
                    && event.remind_2_days_after_create_notification
                    && !event.remind_2_days_after_create_notification_is_showed
            ) {
                // This reminder does not depend on event.remind. notificationTypeAfterTwoDays
                // builds text only for exams but marks the reminder shown for every type.
                notificationTypeAfterTwoDays(event, howManyDaysNotRound)
            }

            //REMIND NOTIFICATIONS AROUND THE EVENT DATE
            if (event.remind) {
                // checkTwoDays is the same now-to-start distance again. The 1..7 window covers the
                // seven-, five- and one-day reminders; 0 and negative values are handled after
                // that block.
                val checkTwoDays = DateUtils().getHowManyDays(nowCal, eventCal)
                if (checkTwoDays in 1..7) {

                    //NOTIFICATION SEVEN DAYS IF EVENT IS ONLINE
                    if (event.is_online
                            && checkTwoDays <= 7
                            && event.remind_7_days_notification
                            && !event.remind_7_days_notification_is_showed
                    ) {
                        // The seven-day reminder is considered only for online events. It is not
                        // stopped by a shown flag set here, so it can recur on several days of the
                        // window. isComplete, set inside the coroutine below, is what holds it
                        // back.
                        var isComplete = false

                        val listOfNotificationOfEvent =
                            arrayListOf<Notification>()
                        // The stored notifications are read inside a coroutine. For each row, the
                        // serialized event is parsed back only to compare its id, so every stored
                        // notification is decoded on each pass.
                        GlobalScope.launch {
                            val dbListOfNotifications =
                                UserRepositories(context).getAllNotLiveNotifications()
                            for (dbNotification in dbListOfNotifications) {
                                val event_dbNotification =
                                    StringUtils().eventStringToClass(dbNotification.objectFromNotification)
                                if (event_dbNotification.id == event.id) {
                                    if (dbNotification.typeOfNotification == Notification.TYPE_7_DAYS) {
                                        val lastShowEventNotificationCal = Calendar.getInstance()
                                        lastShowEventNotificationCal.time =
                                            Date(dbNotification.lastShow)
                                        // A seven-day row for this event last shown on the same
                                        // day, a distance of 0, counts as complete. Then no
                                        // further seven-day reminder is sent from here that day.
                                        if (DateUtils().getHowManyDays(
                                                nowCal,
                                                lastShowEventNotificationCal
                                            ) == 0
                                        ) {
                                            isComplete = true
                                        }

                                        // Rows with a stored conditions model are collected only
                                        // while completion has not been found. After a row with
                                        // isOver is met, later rows are skipped, but rows already
                                        // added stay in the list.
                                        if (dbNotification.additionalObject != null) {
                                            if (!isComplete) {
                                                val connectionWithWatch =
                                                    StringUtils().essentialConditionsModelStringToClass(
                                                        dbNotification.additionalObject!!
                                                    )
                                                // isOver on a stored conditions model ends the
                                                // seven-day reminders for this event.
                                                if (connectionWithWatch.isOver) {
                                                    isComplete = true
                                                }
                                                listOfNotificationOfEvent.add(dbNotification)
                                            }
                                        }
                                    }
                                }
                            }

                            // Sending needs two things: no same-day row or finished model was
                            // found, and the event is more than one day away. With checkTwoDays
                            // equal to 1, only the one-day reminder can fire.
                            if (!isComplete) {
                                if (checkTwoDays > 1) {
                                    notificationTypeSevenDays(
                                        event,
                                        listOfNotificationOfEvent
                                    )
                                }
                            }
                        }
                    }

                    //NOTIFICATION FIVE DAYS
                    if (
                            checkTwoDays == 5
                            && event.remind_5_days_notification
                            && !event.remind_5_days_notification_is_showed
                    ) {
                        // Fires only at exactly five days. Once notificationTypeFiveDays has
                        // stored the shown flag, later calls skip it.
                        notificationTypeFiveDays(event)
                    }

                    //NOTIFICATION ONE DAYS
                    if (
                            checkTwoDays == 1
                            && event.remind_1_day_notification
                            && !event.remind_1_day_notification_is_showed
                    ) {
                        // Fires only at exactly one day. The shown flag stored by
                        // notificationTypeOneDay stops repeats.
                        notificationTypeOneDay(event)
                    }
                }

                //NOTIFICATION FINGERS CROSSED TODAY
                if (checkTwoDays == 0) {
                    // Distance 0, the same day of the month, and a current hour one below the
                    // start hour together place the call in the clock hour before the start. For a
                    // 14:30 event, that is any call from 13:00 to 13:59. With the 8..19 window
                    // above, only start hours 9 to 20 can match. An event without a start time
                    // (09:00) matches from 08:00.
                    if (nowCal.get(Calendar.DAY_OF_MONTH) == eventCal.get(Calendar.DAY_OF_MONTH)) {
                        if (nowCal.get(Calendar.HOUR_OF_DAY) + 1 == eventCal.get(Calendar.HOUR_OF_DAY)) {
                            if (!event.fingers_crossed_today_notification_is_showed) {
                                // The shown flag is written in a coroutine that is not awaited.
                                // The notification is built right after the launch.
                                GlobalScope.launch {
                                    event.fingers_crossed_today_notification_is_showed = true
                                    UserRepositories(context).insertEvent(event)
                                }
                                notificationFingersCrossedToday(event)
                            }
                        }
                    }
                }

                //check end event
                if (checkTwoDays < 0) {
                    // Once the event's day has passed, only exams get the end-of-event prompt, and
                    // only while ask_end_event is still false.
                    if (!event.ask_end_event) {
                        if (event.type_of_event == Event.EXAM_TYPE) {
                            checkIfEventEnd(nowCal, event)
                        }
                    }
                }
            }
        }
    }

    /**
     * End moment: with an end date and an end time, one hour after that end. Otherwise, 09:00 on
     * the day after date_end_of_event, or after date_of_event when there is no end date.
     */
    private fun checkIfEventEnd(nowCal: Calendar, event: Event) {
        if (!event.date_end_of_event.isNullOrEmpty()) {
            val end_exam = Calendar.getInstance()
            if (!event.event_end_time.isNullOrEmpty()) {
                end_exam.time = DateUtils().getDateFromString(
                    event.date_end_of_event!!,
                    "dd.MM.yyyy",
                    event.event_end_time!!,
                    "HH:mm"
                )
                // Example: an end time of 16:00 gives a due moment of 17:00 on date_end_of_event.
                end_exam.add(Calendar.HOUR_OF_DAY, +1)
            } else {
                // Without an end time, 09:00 on date_end_of_event is used as the base.
                end_exam.time = DateUtils().getDateFromString(
                    event.date_end_of_event!!,
                    "dd.MM.yyyy",
                    "09:00",
                    "HH:mm"
                )
                // The 09:00 base plus one day gives 09:00 on the following day.
                end_exam.add(Calendar.DAY_OF_MONTH, +1)
            }
            // ask_end_event is set and the event stored before the notification is built. The
            // insert here is called without a coroutine, unlike most writes in this class.
            if (nowCal.timeInMillis >= end_exam.timeInMillis) {
                    event.ask_end_event = true
                    UserRepositories(context).insertEvent(event)
                    notificationEndEventResult(event)
            }
        } else {
            // Without an end date the start date is the base. An exam with no end date is prompted
            // from 09:00 the day after date_of_event, whatever its start time.
            val end_exam = Calendar.getInstance()
            end_exam.time = DateUtils().getDateFromString(
                event.date_of_event,
                "dd.MM.yyyy",
                "09:00",
                "HH:mm"
            )

            end_exam.add(Calendar.DAY_OF_MONTH, +1)
            if (nowCal.timeInMillis >= end_exam.timeInMillis) {
                    event.ask_end_event = true
                    UserRepositories(context).insertEvent(event)
                    notificationEndEventResult(event)
            }
        }
    }

    /**NOTIFICATION TYPE SEVEN DAYS*/
    private fun notificationTypeSevenDays(
            event: Event,
            listOfNotificationOfEvent: List<Notification>
    ) {
        val userRepositories = UserRepositories(context)
        userRepositories.getUserNotLive()
        val lastShowCal = Calendar.getInstance()
        lastShowCal.time = Date(event.remind_7_days_notification_last_show)

        val nowCal = Calendar.getInstance()

        // The last seven-day show must be two or more days back by this count. One shown yesterday
        // or today is skipped, even when the caller's same-day check passed.
        val howManyDays = DateUtils().getHowManyDays(lastShowCal, nowCal)
        if (howManyDays > 1) {
                // Exam and training reminders go out on any qualifying day with the remaining day
                // count. Conference, meetup and job interview send text only when the count is
                // exactly seven. On other days, conference and job interview still update their
                // stored fields; meetup does not.
                when (event.type_of_event) {
                    //type exam
                    Event.EXAM_TYPE -> {
                        // The model comes from the most recently shown collected row. It is null
                        // when the list is empty or that row has no additionalObject. Passing it
                        // on carries the latest conditions into the new row.
                        val essentialConditionsModel =
                            listOfNotificationOfEvent.maxByOrNull { it.lastShow }?.additionalObject?.let {
                                StringUtils().essentialConditionsModelStringToClass(
                                    it
                                )
                            }
                        //nofitication
                        val calendar_event_date = DateUtils().getCalendarFromString(event.date_of_event)

                        // This count uses the date string alone via getCalendarFromString, not the
                        // start time the caller used. Above 1 it picks the plural word, so 3 reads
                        // as days and 1 as day.
                        val how_many_days = DateUtils().getHowManyDays(
                            Calendar.getInstance(),
                            calendar_event_date
                        )

                        notificationRemindDays(
                            event,
                            context.getString(R.string.check_the_exam_conditions),
                            String.format(
                                context.getString(R.string.remind_days_exam_type_seven_days),
                                how_many_days,
                                if (how_many_days > 1) context.getString(R.string.days) else context.getString(
                                    R.string.day
                                )
                            ),
                            Notification.TYPE_7_DAYS,
                            essentialConditionsModel
                        )

                        // For exams only the last-show time is written, and without a coroutine.
                        // remind_7_days_notification_is_showed stays false, so the reminder can
                        // recur two days later.
                        event.remind_7_days_notification_last_show = System.currentTimeMillis()
                        UserRepositories(context).insertEvent(event)
                    }
                    //type train
                    Event.TRAINING_TYPE -> {
                        // Same model selection as the exam branch, from the most recently shown
                        // collected row.
                        val essentialConditionsModel =
                            listOfNotificationOfEvent.maxByOrNull { it.lastShow }?.additionalObject?.let {
                                StringUtils().essentialConditionsModelStringToClass(
                                    it
                                )
                            }
                        //nofitication
                        val calendar_event_date = DateUtils().getCalendarFromString(event.date_of_event)

                        val how_many_days = DateUtils().getHowManyDays(
                            Calendar.getInstance(),
                            calendar_event_date
                        )

                        notificationRemindDays(
                            event,
                            context.getString(R.string.prepare_the_equipment),
                            String.format(
                                context.getString(R.string._are_you_ready_to_training),
                                how_many_days,
                                if (how_many_days > 1) context.getString(R.string.days) else context.getString(
                                    R.string.day
                                )
                            ),
                            Notification.TYPE_7_DAYS,
                            essentialConditionsModel
                        )

                        // Only the last-show time changes for training. The shown flag stays
                        // false, so training reminders can also recur across the window.
                        GlobalScope.launch {
                            event.remind_7_days_notification_last_show = System.currentTimeMillis()
                            UserRepositories(context).insertEvent(event)
                        }
                    }
                    //type conference
                    Event.CONFERENCE_TYPE -> {
                        //nofitication
                        val calendar_event_date = DateUtils().getCalendarFromString(event.date_of_event)

                        val how_many_days = DateUtils().getHowManyDays(
                            Calendar.getInstance(),
                            calendar_event_date
                        )

                        // Conference text is sent only at exactly seven days. The last-show update
                        // below runs either way, which restarts the two-day gap.
                        if (how_many_days == 7) {
                            val essentialConditionsModel =
                                listOfNotificationOfEvent.maxByOrNull { it.lastShow }?.additionalObject?.let {
                                    StringUtils().essentialConditionsModelStringToClass(
                                        it
                                    )
                                }
                            //nofitication
                            val text = String.format(
                                context.getString(R.string.one_week_to_conference),
                                event.name_of_event
                            )
                            notificationRemindDays(
                                event,
                                context.getString(R.string.get_ready),
                                text,
                                Notification.TYPE_7_DAYS,
                                essentialConditionsModel
                            )
                        }

                        GlobalScope.launch {
                            event.remind_7_days_notification_last_show = System.currentTimeMillis()
                            UserRepositories(context).insertEvent(event)
                        }
                    }
                    //type meetup
                    Event.MEETUP_TYPE -> {
                        //nofitication
                        val calendar_event_date = DateUtils().getCalendarFromString(event.date_of_event)

                        val how_many_days = DateUtils().getHowManyDays(
                            Calendar.getInstance(),
                            calendar_event_date
                        )

                        if (how_many_days == 7) {
                            val essentialConditionsModel =
                                listOfNotificationOfEvent.maxByOrNull { it.lastShow }?.additionalObject?.let {
                                    StringUtils().essentialConditionsModelStringToClass(
                                        it
                                    )
                                }
                            //nofitication
                            val text = String.format(
                                context.getString(R.string.one_week_to_meetup),
                                event.name_of_event
                            )
                            notificationRemindDays(
                                event,
                                context.getString(R.string.be_prepared),
                                text,
                                Notification.TYPE_7_DAYS,
                                essentialConditionsModel
                            )

                            // Meetups store the shown flag and last-show time only when the
                            // seven-day text was actually sent.
                            GlobalScope.launch {
                                event.remind_7_days_notification_is_showed = true
                                event.remind_7_days_notification_last_show = System.currentTimeMillis()
                                UserRepositories(context).insertEvent(event)
                            }
                        }

                    }
                    //type job interview
                    Event.JOB_INTERVIEW_TYPE -> {
                        // The model is parsed before the seven-day check, so it is decoded even on
                        // days when nothing is sent.
                        val essentialConditionsModel =
                            listOfNotificationOfEvent.maxByOrNull { it.lastShow }?.additionalObject?.let {
                                StringUtils().essentialConditionsModelStringToClass(
                                    it
                                )
                            }
                        //nofitication
                        val calendar_event_date = DateUtils().getCalendarFromString(event.date_of_event)

                        val how_many_days = DateUtils().getHowManyDays(
                            Calendar.getInstance(),
                            calendar_event_date
                        )

                        if (how_many_days == 7) {
                            notificationRemindDays(
                                event,
                                context.getString(R.string.be_prepared),
                                context.getString(R.string.one_week_to_your_job_interview),
                                Notification.TYPE_7_DAYS,
                                essentialConditionsModel
                            )
                        }


                        // Job interviews are marked shown and get a new last-show time whether or
                        // not the text was sent on this call.
                        GlobalScope.launch {
                            event.remind_7_days_notification_is_showed = true
                            event.remind_7_days_notification_last_show = System.currentTimeMillis()
                            UserRepositories(context).insertEvent(event)
                        }
                    }
                }
        }
    }

    /**NOTIFICATION TYPE FIVE DAYS*/
    private fun notificationTypeFiveDays(
        event: Event
    ){
        val userRepositories = UserRepositories(context)
        userRepositories.getUserNotLive()

            // There is no training branch, so a training event gets no five-day notification, but
            // the flag below is still set.
            when (event.type_of_event) {
                //type exam
                Event.EXAM_TYPE -> {
                    // The exam text is used as is, without format arguments, unlike the conference
                    // and meetup texts that insert the event name.
                    val textForRemindDays = context.getString(R.string.remind_days_exam_type_five_days)
                    //nofitication
                    notificationRemindDays(
                        event,
                        context.getString(R.string.revise_the_material),
                        textForRemindDays,
                        Notification.TYPE_5_DAYS
                    )
                }
                //type conference
                Event.CONFERENCE_TYPE -> {
                    //nofitication
                    val text = String.format(
                        context.getString(R.string.the_conference_is_coming),
                        event.name_of_event
                    )
                    notificationRemindDays(
                        event,
                        context.getString(R.string.read_the_agenda),
                        text,
                        Notification.TYPE_5_DAYS
                    )
                }
                //type meetup
                Event.MEETUP_TYPE -> {
                    //nofitication
                    val text = String.format(
                        context.getString(R.string.the_meetup_is_coming),
                        event.name_of_event
                    )
                    notificationRemindDays(
                        event,
                        context.getString(R.string.read_the_agenda),
                        text,
                        Notification.TYPE_5_DAYS
                    )
                }
                //type job interview
                Event.JOB_INTERVIEW_TYPE -> {
                    val textForRemindDays = context.getString(R.string.the_interview_is_coming)
                    //nofitication
                    notificationRemindDays(
                        event,
                        context.getString(R.string.check_the_job_offer_again),
                        textForRemindDays,
                        Notification.TYPE_5_DAYS
                    )
                }
            }

            // Written after the when in a coroutine, so the five-day flag is set for every type
            // whether or not anything was posted.
            GlobalScope.launch {
                event.remind_5_days_notification_is_showed = true
                UserRepositories(context).insertEvent(event)
            }
    }

    /**NOTIFICATION TYPE AFTER TWO DAYS*/
    private fun notificationTypeAfterTwoDays(
            event: Event,
            how_many_days: Int
    ) {
        val userRepositories = UserRepositories(context)
        // The whole body runs in a coroutine, so notificationRemindDays is reached off the
        // caller's thread here, unlike in the other reminder methods.
        GlobalScope.launch {
            val userNotLive = userRepositories.getUserNotLive()
            when (event.type_of_event) {
                //type exam
                Event.EXAM_TYPE -> {
                    // how_many_days is the caller's now-to-start distance. A value of 1 gives the
                    // singular word; 2 or more gives the plural.
                    val textResult =
                        String.format(
                            context.getString(R.string.remind_days_exam_type_after_two_days),
                            how_many_days,
                            if (how_many_days > 1) context.getString(R.string.days) else context.getString(
                                R.string.day
                            )
                        )
                    //nofitication
                    notificationRemindDays(
                        event,
                        context.getString(R.string.how_s_your_knowledge),
                        textResult,
                        Notification.TYPE_2_DAYS_AFTER_CREATE
                    )
                }
            }
            // Only exams get text, but the shown flag is set for every type, in a nested coroutine
            // launched after the when.
            GlobalScope.launch {
                event.remind_2_days_after_create_notification_is_showed = true
                UserRepositories(context).insertEvent(event)
            }
        }
    }

    /**NOTIFICATION TYPE ONE DAYS*/
    private fun notificationTypeOneDay(
            event: Event
    ) {
        val userRepositories = UserRepositories(context)
        userRepositories.getUserNotLive()

            when (event.type_of_event) {
                //type exam
                Event.EXAM_TYPE -> {
                    //nofitication
                    notificationRemindDays(
                        event,
                        context.getString(R.string.time_to_relax),
                        context.getString(R.string.remind_days_exam_type_one_days),
                        Notification.TYPE_1_DAY
                    )
                }
                //type train
                Event.TRAINING_TYPE -> {
                    // Training picks one of two fixed texts by is_online. Conference and meetup
                    // texts insert the event name.
                    val textResult = if (event.is_online) {
                        context.getString(R.string.one_days_remain_until_your_training_online)
                    } else {
                        context.getString(R.string.one_days_remain_until_your_training)
                    }
                    //nofitication
                    notificationRemindDays(
                        event,
                        context.getString(R.string.check_the_details),
                        textResult,
                        Notification.TYPE_1_DAY
                    )
                }
                //type conference
                Event.CONFERENCE_TYPE -> {
                    //nofitication
                    val text = String.format(
                        context.getString(R.string.conference_is_tomorrow),
                        event.name_of_event
                    )
                    notificationRemindDays(
                        event,
                        context.getString(R.string.check_the_details),
                        text,
                        Notification.TYPE_1_DAY
                    )
                }
                //type meetup
                Event.MEETUP_TYPE -> {
                    //nofitication
                    val text = String.format(
                        context.getString(R.string.meetup_is_tomorrow),
                        event.name_of_event
                    )
                    notificationRemindDays(
                        event,
                        context.getString(R.string.check_the_details),
                        text,
                        Notification.TYPE_1_DAY
                    )
                }
                //type job interview
                Event.JOB_INTERVIEW_TYPE -> {
                    //nofitication
                    notificationRemindDays(
                        event,
                        context.getString(R.string.check_the_details),
                        context.getString(R.string.your_interview_is_tomorrow),
                        Notification.TYPE_1_DAY
                    )
                }
            }

        // Set after the when, so the one-day flag is stored for any type, with or without a
        // matching branch.
        GlobalScope.launch {
            event.remind_1_day_notification_is_showed = true
            UserRepositories(context).insertEvent(event)
        }
    }

    /**ALL NOTIFICATIONS REMIND DAYS SENT METHOD*/
    private fun notificationRemindDays(
            event: Event,
            contentTitle: String,
            contentText: String,
            type: Int,
            additionalObject: EssentialConditionsModel? = null
    ) {
        // Builds the visible notification and a matching database row from the same inputs. The
        // row carries the event serialized as a string, which the seven-day lookup parses back to
        // compare ids.
        val notificationBuilder = NotificationCustom(context).getNotificationBuilder()
            .setContentTitle(contentTitle)
            .setContentText(contentText)

        //set notification to database
        val notificationDatabase = Notification(
            0,
            event.id,
            System.currentTimeMillis(),
            false,
            StringUtils().eventClassToString(event),
            null,
            System.currentTimeMillis(),
            type,
            System.currentTimeMillis()
        )

        // The caller's model object is changed in place. isFromNotification is set to true before
        // it is serialized into the row.
        if (additionalObject != null) {
            additionalObject.isFromNotification = true
            notificationDatabase.additionalObject =
                    StringUtils().essentialConditionsModelClassToString(additionalObject)
        }

        // deleteDuplicateNotifications runs with this event id and type, then the insert runs, in
        // the same coroutine, so the two happen in that order.
        GlobalScope.launch {
            UserRepositories(context).deleteDuplicateNotifications(event.id, type)
            UserRepositories(context).insertNotification(notificationDatabase)
        }.invokeOnCompletion {
            NotificationCustom(context).sentEventNotification(notificationBuilder, event, notificationDatabase)
        }
    }
    //NOTIFICATION FINGERS CROSSED TODAY METHOD
    private fun notificationFingersCrossedToday(
            event: Event
    ) {
        val notificationBuilder = NotificationCustom(context).getNotificationBuilder()
        // There is no training branch, and the type check below leaves training out. A training
        // event gets nothing here, although the caller has already set its fingers-crossed flag.
        when (event.type_of_event) {
            Event.EXAM_TYPE -> {
                notificationBuilder.setContentTitle(context.getString(R.string.good_luck))
                    .setContentText(context.getString(R.string.fingers_crossed_today))
            }
            //type conference
            Event.CONFERENCE_TYPE -> {
                notificationBuilder
                    .setContentTitle(context.getString(R.string.have_fun))
                    .setContentText(
                        String.format(
                            context.getString(R.string.conference_is_today),
                            event.name_of_event
                        )
                    )
            }
            //type meetup
            Event.MEETUP_TYPE -> {
                notificationBuilder
                    .setContentTitle(context.getString(R.string.have_fun))
                    .setContentText(
                        String.format(
                            context.getString(R.string.meetup_is_today),
                            event.name_of_event
                        )
                    )
            }
            //type job interview
            Event.JOB_INTERVIEW_TYPE -> {
                notificationBuilder.setContentTitle(context.getString(R.string.good_luck))
                    .setContentText(context.getString(R.string.job_interview_is_today))
            }
        }
        //SET NOTIFICATION ABOUT FINGERS CROSSED TODAY
        if (event.type_of_event == Event.EXAM_TYPE || event.type_of_event == Event.CONFERENCE_TYPE || event.type_of_event == Event.MEETUP_TYPE || event.type_of_event == Event.JOB_INTERVIEW_TYPE) {
            // No conditions model is attached here, unlike in notificationRemindDays.
            val notification = Notification(
                0,
                event.id,
                System.currentTimeMillis(),
                false,
                StringUtils().eventClassToString(event),
                null,
                System.currentTimeMillis(),
                Notification.TYPE_FINGERS_CROSSED,
                System.currentTimeMillis()
            )


            // Same order as in notificationRemindDays: earlier rows of type TYPE_FINGERS_CROSSED
            // for this event are deleted, the new row is inserted, and the notification is posted
            // on completion.
            GlobalScope.launch {
                UserRepositories(context).deleteDuplicateNotifications(event.id, Notification.TYPE_FINGERS_CROSSED)
                UserRepositories(context).insertNotification(notification)
            }.invokeOnCompletion {
                NotificationCustom(context).sentEventNotification(
                    notificationBuilder,
                    event,
                    notification
                )
            }
        }
    }
    //NOTIFICATION EVENT END METHOD
    private fun notificationEndEventResult(
            event: Event,
            contentTitle: String? = null
    ) {

        // Only a title is set: the given one, or the event_end string. checkIfEventEnd passes no
        // title, so that default is what appears. No content text is added.
        val notificationBuilder = NotificationCustom(context).getNotificationBuilder()
            .setContentTitle(contentTitle ?: context.getString(R.string.event_end))

        //set notification to database
        val notificationDatabase = Notification(
            0,
            event.id,
            System.currentTimeMillis(),
            false,
            StringUtils().eventClassToString(event),
            null,
            System.currentTimeMillis(),
            Notification.TYPE_END_EVENT,
            System.currentTimeMillis()
        )

        // Stored and posted with the same delete, insert and post-on-completion sequence as the
        // other senders, under TYPE_END_EVENT.
        GlobalScope.launch {
            UserRepositories(context).deleteDuplicateNotifications(event.id, Notification.TYPE_END_EVENT)
            UserRepositories(context).insertNotification(notificationDatabase)
        }.invokeOnCompletion {
            NotificationCustom(context).sentEventNotification(notificationBuilder, event, notificationDatabase)
        }
    }
}
