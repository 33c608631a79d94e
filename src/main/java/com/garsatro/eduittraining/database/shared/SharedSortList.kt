/*
 * Stores per-screen sort choices and on/off flags as entries in the app's private preference file,
 * keyed by the companion constants. Callers pass one of those keys to getSort/saveSort for int
 * choices or to getSharedBoolean/saveSharedBoolean for flags. Any string is accepted as a key, so
 * two screens passing the same constant share one stored value. Writes use apply(), so the next
 * read sees them at once.
 */
package com.garsatro.eduittraining.database.shared

import android.content.Context

import com.garsatro.eduittraining.R

/**
 * Instances hold no state because every method reopens the preference file from the context it is
 * given, so a new instance reads what another one saved.
 */
class SharedSortList {
    companion object {

        /**
         * These strings are the stored keys themselves, so changing one leaves the value saved
         * under the old string unreachable.
         */
        const val SHARED_PAGES = "shared_pages"
        const val SHARED_SPEECHES = "shared_speeches"
        const val SHARED_PUBLICATiONS = "shared_publications"
        const val SHARED_EDUCATION = "shared_education"
        const val SHARED_COURSES = "shared_courses"
        const val SHARED_CERTIFICATES = "shared_certificates"
        const val SHARED_EXAMS_RESULTS = "shared_exam_results"



        /**
         * Past, upcoming and the user's own events each have a separate sort key plus separate
         * type and language keys below, so the three lists are configured independently.
         */
        const val SHARED_PAST_EVENT = "shared_past_event"
        const val SHARED_UPCOMING_EVENT = "shared_upcoming_event"
        const val SHARED_MY_EVENT = "shared_my_event"

        const val SHARED_UPCOMING_EVENT_TYPE_CONFERENCE =
            "shared_upcoming_event_type_conference"
        const val SHARED_UPCOMING_EVENT_TYPE_MEETUP =
            "shared_upcoming_event_type_meetup"
        const val SHARED_UPCOMING_EVENT_TYPE_TRAINING =
            "shared_upcoming_event_type_training"
        const val SHARED_UPCOMING_EVENT_TYPE_JOB_INTERVIEW =
            "shared_upcoming_event_type_job_interview"
        const val SHARED_UPCOMING_EVENT_TYPE_EXAM =
            "shared_upcoming_event_type_exam"
        const val SHARED_UPCOMING_EVENT_TYPE_OTHER =
            "shared_upcoming_event_type_other"
        const val SHARED_UPCOMING_EVENT_LANGUAGE =
            "shared_upcoming_event_language"


        const val SHARED_PAST_EVENT_TYPE_CONFERENCE = "shared_past_event_type_conference"
        const val SHARED_PAST_EVENT_TYPE_MEETUP = "shared_past_event_type_meetup"
        const val SHARED_PAST_EVENT_TYPE_TRAINING = "shared_past_event_type_training"
        const val SHARED_PAST_EVENT_TYPE_JOB_INTERVIEW = "shared_past_event_type_job_interview"
        const val SHARED_PAST_EVENT_TYPE_EXAM = "shared_past_event_type_exam"
        const val SHARED_PAST_EVENT_TYPE_OTHER = "shared_past_event_type_other"
        const val SHARED_PAST_EVENT_LANGUAGE = "shared_past_event_language"


        const val SHARED_MY_EVENT_TYPE_CONFERENCE = "shared_my_event_type_conference"
        const val SHARED_MY_EVENT_TYPE_MEETUP = "shared_my_event_type_meetup"
        const val SHARED_MY_EVENT_TYPE_TRAINING = "shared_my_event_type_training"
        const val SHARED_MY_EVENT_TYPE_JOB_INTERVIEW = "shared_my_event_type_job_interview"
        const val SHARED_MY_EVENT_TYPE_EXAM ="shared_my_event_type_exam"
        const val SHARED_MY_EVENT_TYPE_OTHER = "shared_my_event_type_other"
        const val SHARED_MY_EVENT_LANGUAGE ="shared_my_event_language"

        const val SHARED_EXPERIENCE = "shared_experience"

    }

    /**
     * defaultValue comes back while the key has never been written. For example, getSort(ctx,
     * SHARED_PAGES, 2) gives 2 on a fresh install and the stored number after saveSort(ctx,
     * SHARED_PAGES, 5) gives 5. A non-int value under the key makes getInt throw
     * ClassCastException.
     */
    fun getSort(context: Context, sharedId: String, defaultValue: Int = 0): Int {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )
        return sharedPref?.getInt(sharedId, defaultValue) ?: defaultValue
    }

    fun saveSort(context: Context, sharedId: String, id: Int) {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key),
            Context.MODE_PRIVATE
        )
        with(sharedPref?.edit()) {
            this?.putInt(sharedId, id)
            this?.apply()
        }
    }

    /**
     * A flag that was never saved reads as true, so each flag starts on until saveSharedBoolean
     * stores false for its key.
     */
    fun getSharedBoolean(context: Context, sharedId: String): Boolean {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )
        return sharedPref?.getBoolean(sharedId, true) ?: false
    }

    /**
     * The flag is stored under the same key getSharedBoolean reads. Passing a key already holding
     * an int from saveSort would make later reads of either type throw ClassCastException.
     */
    fun saveSharedBoolean(context: Context, sharedId: String, value: Boolean) {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key),
            Context.MODE_PRIVATE
        )
        with(sharedPref?.edit()) {
            this?.putBoolean(sharedId, value)
            this?.apply()
        }
    }
}
