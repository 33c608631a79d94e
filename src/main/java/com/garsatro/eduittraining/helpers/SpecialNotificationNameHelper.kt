/*
 * Picks the text shown for a notification from two keys: first the event's type_of_event, then the
 * notification's typeOfNotification. checkEventType dispatches to one method per event type. Each
 * of those methods maps notification types to string resources and uses is_online to choose some
 * one-day texts. Any unmatched pair yields an empty string, and so does every fingers-crossed
 * notification, since no branch handles that type.
 */
package com.garsatro.eduittraining.helpers

import android.content.Context
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification

class SpecialNotificationNameHelper(val context: Context, val notification: Notification, val event: Event) {
    
    fun getTitleOfSpecialNotification(): String{
        return checkEventType()
    }
    
    /**
     * An event type outside these five keeps the empty default.
     */
    private fun checkEventType(): String{
        var titleOfSpecialNotification = ""
        when(event.type_of_event){
            Event.EXAM_TYPE -> titleOfSpecialNotification = checkNotificationTypeOfExam()
            Event.TRAINING_TYPE -> titleOfSpecialNotification = checkNotificationTypeOfTraining()
            Event.CONFERENCE_TYPE -> titleOfSpecialNotification = checkNotificationTypeOfConference()
            Event.MEETUP_TYPE -> titleOfSpecialNotification = checkNotificationTypeOfMeetup()
            Event.JOB_INTERVIEW_TYPE -> titleOfSpecialNotification = checkNotificationTypeOfJobInterview()
        }

        return titleOfSpecialNotification
    }

    /**
     * Only exams have a text for TYPE_2_DAYS_AFTER_CREATE and no text for TYPE_5_DAYS, matching
     * the reminders scheduled for exams.
     */
    private fun checkNotificationTypeOfExam(): String{
        var titleOfSpecialNotification = ""

        when(notification.typeOfNotification){
            Notification.TYPE_7_DAYS -> titleOfSpecialNotification = context.getString(R.string.make_sure_you_meet_all_the_conditions_recommended_by_the_organizer)
            Notification.TYPE_2_DAYS_AFTER_CREATE -> titleOfSpecialNotification = context.getString(R.string.remember_the_theory)
            // The day before, the online text leaves out the address check.
            Notification.TYPE_1_DAY -> {
                titleOfSpecialNotification = when(event.is_online){
                    true -> context.getString(R.string.prepare_your_id_and_try_to_relax_today)
                    false -> context.getString(R.string.check_the_address_prepare_your_id_and_try_to_relax_today)
                } 
            }
        }
        
        return titleOfSpecialNotification
    }

    /**
     * Training has texts only for the seven-day and one-day reminders, the two that are scheduled
     * for it; any other type returns "".
     */
    private fun checkNotificationTypeOfTraining(): String{
        var titleOfSpecialNotification = ""

        when(notification.typeOfNotification){
            Notification.TYPE_7_DAYS -> titleOfSpecialNotification = context.getString(R.string.are_you_ready_to_training)
            Notification.TYPE_1_DAY -> {
                // The online variant also asks the user to check that the meeting link has
                // arrived.
                titleOfSpecialNotification = when(event.is_online){
                    true -> context.getString(R.string.make_sure_you_have_received_every_organizational_infos_and_a_link_to_the_meeting_online)
                    false -> context.getString(R.string.make_sure_you_have_received_every_organizational_infos)
                } 
            }
        }

        return titleOfSpecialNotification
    }

    /**
     * Maps the seven-, five- and one-day reminders, and the one-day text has no online variant.
     */
    private fun checkNotificationTypeOfJobInterview(): String{
        var titleOfSpecialNotification = ""
        
        when(notification.typeOfNotification){
            Notification.TYPE_7_DAYS -> titleOfSpecialNotification = context.getString(R.string.maybe_there_is_something_more_to_learn_before_the_meeting)
            Notification.TYPE_5_DAYS -> titleOfSpecialNotification = context.getString(R.string.read_carefully_the_job_offer_and_check_how_well_you_meet_the_requirements)
            Notification.TYPE_1_DAY -> titleOfSpecialNotification = context.getString(R.string.make_sure_you_know_where_and_when_it_takes_place)
        }

        return titleOfSpecialNotification
    }

    /**
     * Covers the same three reminder types as job interviews, using conference-specific resources.
     */
    private fun checkNotificationTypeOfConference(): String{
        var titleOfSpecialNotification = ""

        when(notification.typeOfNotification){
            Notification.TYPE_7_DAYS -> titleOfSpecialNotification = context.getString(R.string.maybe_there_is_something_to_prepare_in_advance_conference)
            Notification.TYPE_5_DAYS -> titleOfSpecialNotification = context.getString(R.string.read_the_agenda_carefully_and_do_not_miss_the_best_speeches_conference)
            Notification.TYPE_1_DAY -> titleOfSpecialNotification = context.getString(R.string.conference_check_hours_and_address)
        }

        return titleOfSpecialNotification
    }

    /**
     * Covers the same three reminder types as conferences, using meetup-specific resources.
     */
    private fun checkNotificationTypeOfMeetup(): String{
        var titleOfSpecialNotification = ""

        when(notification.typeOfNotification){
            Notification.TYPE_7_DAYS -> titleOfSpecialNotification = context.getString(R.string.maybe_there_is_something_to_prepare_in_advance_meetup)
            Notification.TYPE_5_DAYS -> titleOfSpecialNotification = context.getString(R.string.read_the_agenda_carefully_and_do_not_miss_the_best_speeches_meetup)
            Notification.TYPE_1_DAY -> titleOfSpecialNotification = context.getString(R.string.meetup_check_hours_and_address)
        }

        return titleOfSpecialNotification
    }
}
