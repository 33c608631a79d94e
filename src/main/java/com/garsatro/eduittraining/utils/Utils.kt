/*
 * Holds stateless helpers for connectivity checks, service and process lookups, event language
 * filter presets and sign-out. logOut is the main flow: it resets many default SharedPreferences
 * keys in one editor, calls clearTests, and raises the user_log_out flag. It then deletes the
 * user's rows from several databases on a background thread and removes the profile image
 * directory. Finally it can restart the activity. The user_log_out flag stays true until the
 * background wipe ends and a further five-second pause passes.
 */
package com.garsatro.eduittraining.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.preference.PreferenceManager

import com.garsatro.eduittraining.database.AchievementDb
import com.garsatro.eduittraining.database.BoughtProductDB
import com.garsatro.eduittraining.database.EstimateDB
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.OfferDB
import com.garsatro.eduittraining.database.RatingDB
import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.TcDb
import com.garsatro.eduittraining.database.UserDB
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.ui.activities.BaseActivity

object Utils {

    /**
     * The result depends only on the transport of the active network. Wi-Fi, cellular or VPN give
     * true. A null network, null capabilities or any other transport (for example Ethernet only)
     * give false.
     */
    fun isConnectedToInternet(context: Context): Boolean {

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetwork?.let {
            val cap = cm.getNetworkCapabilities(it)
            cap?.let {
                return when {
                    cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                    else -> false
                }
            }
        }
        return false
    }


    /**
     * Delegates to getRunningService and reports only whether it found a match.
     */
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {

        return getRunningService(context, serviceClass) != null
    }

    /**
     * Compares the fully qualified class name with each running service's component class name and
     * returns the first match, or null if none matches. Int.MAX_VALUE asks for the whole list. On
     * recent Android versions the platform limits that list to the caller's own services.
     */
    fun getRunningService(context: Context, serviceClass: Class<*>): ActivityManager.RunningServiceInfo? {

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return service
            }
        }


        return null
    }

    /**
     * Needs an exact match between the process name and packageName, so a process named with a
     * suffix such as "package:remote" does not count. A null process list gives false.
     */
    fun isAppRunning(context: Context, packageName: String): Boolean {


        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        if (runningAppProcesses != null) {

            for (processInfo in runningAppProcesses) {
                if (processInfo.processName == packageName) {

                    return true
                }
            }
        }
        return false
    }


    /**
     * Writes the same value into all three event-language sort keys: 0 when langCode is exactly
     * "pl", and 2 for any other code, including an empty one.
     */
    fun saveFilterFromEvent(context: Context, langCode: String) {
        if (langCode == "pl") {
            SharedSortList().saveSort(context, "shared_my_event_language", 0)
            SharedSortList().saveSort(context, "shared_upcoming_event_language", 0)
            SharedSortList().saveSort(context, "shared_past_event_language", 0)
        } else {
            SharedSortList().saveSort(context, "shared_my_event_language", 2)
            SharedSortList().saveSort(context, "shared_upcoming_event_language", 2)
            SharedSortList().saveSort(context, "shared_past_event_language", 2)

        }

    }


    /**
     * isLogIn true keeps user_token. restartActivity true needs the activity to be a BaseActivity,
     * or the cast at the end throws.
     */
    fun logOut(activity: Activity, isLogIn: Boolean = false, restartActivity: Boolean = true) {

        val context = activity

        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val preferencesEditor = pref.edit()
        // Read before any key is changed, so the old id is used for the ranking key and the
        // per-user deletes below, even though user_id is set to 0.
        val userId = UserHelper(context).userId


        // These keys, and user_id, are set to 0 rather than removed, so later reads get 0 instead
        // of the caller's default value.
        preferencesEditor.putLong("lastSyncTime", 0)
        preferencesEditor.putLong("user_time", 0)
        preferencesEditor.putLong("experience_time", 0)
        preferencesEditor.putLong("education_time", 0)
        preferencesEditor.putLong("certificate_time", 0)
        preferencesEditor.putLong("course_time", 0)
        preferencesEditor.putLong("speech_time", 0)
        preferencesEditor.putLong("publication_time", 0)
        preferencesEditor.putLong("website_time", 0)
        preferencesEditor.putLong("rss_time", 0)
        preferencesEditor.putLong("achievement_time", 0)
        preferencesEditor.putLong("exam_result_time", 0)
        preferencesEditor.putLong("event_exam_type_time", 0)
        preferencesEditor.putLong("event_training_type_time", 0)
        preferencesEditor.putLong("event_conference_type_time", 0)
        preferencesEditor.putLong("event_meetup_type_time", 0)
        preferencesEditor.putLong("event_job_interview_type_time", 0)
        preferencesEditor.putLong("event_other_type_time", 0)
        preferencesEditor.putLong("user_id", 0)
        preferencesEditor.putLong("estimation_time", 0)
        preferencesEditor.putLong("payments_time", 0)
        preferencesEditor.putLong("payment_products_time", 0)
        preferencesEditor.putLong("job_offer_like_time", 0)
        preferencesEditor.putLong("product_bought_time", 0)
        preferencesEditor.putLong("ratings_private_time", 0)
        preferencesEditor.putLong("ratings_public_time", 0)

        // The ranking key is per-user, so it is built from the id captured above.
        preferencesEditor.remove("user_ranking_$userId")


        // Uses its own editor and applies it at once, so the test keys are removed before this
        // method's own apply.
        clearTests(activity)

        preferencesEditor.putBoolean("user_edited", false)
        preferencesEditor.putBoolean("user_avatar_edited", false)
        preferencesEditor.putBoolean("experience_edited", false)
        preferencesEditor.putBoolean("education_edited", false)
        preferencesEditor.putBoolean("certificate_edited", false)
        preferencesEditor.putBoolean("course_edited", false)
        preferencesEditor.putBoolean("speech_edited", false)
        preferencesEditor.putBoolean("publication_edited", false)
        preferencesEditor.putBoolean("website_edited", false)
        preferencesEditor.putBoolean("rss_edited", false)
        preferencesEditor.putBoolean("achievement_edited", false)
        preferencesEditor.putBoolean("exam_result_edited", false)
        preferencesEditor.putBoolean("event_exam_type_edited", false)
        preferencesEditor.putBoolean("event_training_type_edited", false)
        preferencesEditor.putBoolean("event_conference_type_edited", false)
        preferencesEditor.putBoolean("event_meetup_type_edited", false)
        preferencesEditor.putBoolean("event_job_interview_type_edited", false)
        preferencesEditor.putBoolean("event_other_type_edited", false)
        preferencesEditor.putBoolean("estimation_edited", false)
        // The token becomes an empty string only on a real logout; during login it is kept.
        if (!isLogIn) {
            preferencesEditor.putString("user_token", "")
        }
        // Stays true until the background thread below sets it back to false.
        preferencesEditor.putBoolean("user_log_out", true)


        // Updates the in-memory preferences at once and writes them to disk asynchronously.
        preferencesEditor.apply()

        // Wipe the user's local data in the background, then clear the logout flag
        Thread {

            // Runs off the calling thread. Each database getter and DAO call is null-safe, so a
            // null database skips that delete silently.
            OfferDB.getOfferDatabase(context)?.offerDao()?.deleteAll(userId)

            RssDb.getRssDatabase(context)?.fixedRssDao()?.deleteAll()
            RssDb.getRssDatabase(context)?.rssDao()?.deleteAll()
            // Most deletes are limited to userId. The RSS, notification, bought-product and
            // private-rating deletes take no id and clear every row.
            TcDb.getTcDatabase(context)?.examHistoryDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.certificateDao()?.deleteAllFromCourse(userId)
            UserDB.getTcDatabase(context)?.certificateDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.courseDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.educationDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.eventDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.experienceDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.notificationDao()?.deleteAll()
            UserDB.getTcDatabase(context)?.publicationDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.pageDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.userDao()?.deleteAll(userId)
            UserDB.getTcDatabase(context)?.speechesDao()?.deleteAll(userId)
            OfferDB.getOfferDatabase(context)?.offerDao()?.deleteAll(userId)
            BoughtProductDB.getBoughtProductDatabase(context)?.boughtProductDao()?.deleteAll()
            AchievementDb.getAchievementDatabase(context)?.achievementInfoDao()?.deleteAll(userId)
            EstimateDB.getEstimateDatabase(context)?.estimateDao()?.deleteAll(userId)
            // Private rating values are deleted, while public ones are reset through their own DAO
            // call and not deleted.
            RatingDB.getRatingDatabase(context)?.ratingValueDao()?.deleteAllTypePrivate()
            RatingDB.getRatingDatabase(context)?.ratingValueDao()?.resetAllTypePublic()


            // Keeps the flag true for at least five seconds after the last delete. If any call
            // above throws, the thread ends before this point and the flag stays true.
            Thread.sleep(5000)

            // Reuses the editor from above to write only the flag and applies it from the
            // background thread.
            preferencesEditor.putBoolean("user_log_out", false).apply()
        }.start()

        // Runs on the calling thread right after the thread starts, so it overlaps with the
        // database wipe.
        FileStore(context).deleteDirectory("user_profile_image")

        if (restartActivity) {
            (activity as BaseActivity).toRestartActivity()
        }


    }

    /**
     * Removes the three test-related keys and applies them in a separate editor. logOut calls it,
     * and it can also be called on its own.
     */
    fun clearTests(activity: Activity) {

        val pref = PreferenceManager.getDefaultSharedPreferences(activity)
        val preferencesEditor = pref.edit()


        // TESTS
        preferencesEditor.remove("test_day")
        preferencesEditor.remove("test_result")
        preferencesEditor.remove("test_table_result")

        preferencesEditor.apply()
    }

    /**
     * Removes the two rating times that logOut sets to 0, plus ratings_time. Because they are
     * removed, readers fall back to their own default values.
     */
    fun clearTimeOfRatings(activity: Activity) {
        val pref = PreferenceManager.getDefaultSharedPreferences(activity)
        val preferencesEditor = pref.edit()

        preferencesEditor.remove("ratings_private_time")
        preferencesEditor.remove("ratings_public_time")
        preferencesEditor.remove("ratings_time")
        preferencesEditor.apply()
    }

}
