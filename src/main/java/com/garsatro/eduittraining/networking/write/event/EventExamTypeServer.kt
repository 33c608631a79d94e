/*
 * Keeps the local store of exam-type events in step with the server in both directions. getEvent
 * applies a downloaded list on a background thread. It converts each server item to an Event,
 * updates or inserts it by matching on idServer, and deletes local rows the server no longer
 * lists. It then records the update time and clears the event_exam_type_edited preference.
 * saveExams inserts a downloaded list without any matching, while checkChangeList sends each
 * locally deleted or edited event to the server and clears the same preference only after every
 * request has succeeded.
 */
package com.garsatro.eduittraining.networking.write.event

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddEventExamTypeResultDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEventExamTypeResponse
import com.garsatro.eduittraining.models.EventExamTypeResponse
import com.garsatro.eduittraining.models.EventExamTypeResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * The Activity must be a BaseActivity, since the cast below throws otherwise, and the preferences,
 * view model and repositories used here all come from it.
 */
class EventExamTypeServer(val activity: Activity) {

    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Sets event_exam_type_edited to false; runs at the end of getEvent and when the last pending
     * upload in checkChangeList succeeds.
     */
    val changePreference: () -> Unit = {
        (activity as BaseActivity).preferenceManager.edit()
            .putBoolean("event_exam_type_edited", false)
            .apply()
    }

    /**
     * All database work runs on a new thread, so the method returns before the sync is done; time
     * is stored as the last update time only after the merge and deletions finish.
     */
    fun getEvent(body: EventExamTypeResponse, time: Long?) {
        Thread {
            // A null result skips the whole merge loop but not the deletion step below.
            val data: Array<EventExamTypeResponseData>? =
                body.getDataClass(baseActivity, Array<EventExamTypeResponseData>::class.java)
            // Events left in this list after the sync no longer exist on the server
            val storageEvents = baseActivity.userViewModel.getAllExamTypeEvents() as MutableList<Event>
            if (data != null) {
                for (i in data) {
                    // Builds the row as the server sees it: a day written as year-month-day is
                    // stored as day.month.year, times go through convertTimeFormatToHHMM, and
                    // missing results become 0.0. The local id stays 0 unless a matching local row
                    // supplies one.
                    val dbEvent = Event(
                        0,
                        UserHelper(baseActivity).userId,
                        i.id,
                        i.name,
                        Event.EXAM_TYPE,
                        DateUtils().getDateAsString(
                            DateUtils().getDateFromString(i.startDate, "yyyy-MM-dd")!!,
                            "dd.MM.yyyy"
                        ),
                        null,
                        null,
                        if (i.endDate != null) DateUtils().getDateAsString(
                            DateUtils().getDateFromString(i.endDate!!, "yyyy-MM-dd")!!,
                            "dd.MM.yyyy"
                        ) else null,
                        i.startTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                        i.endTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                        i.notification,
                        i.online,
                        i.place,
                        false,
                        false,
                        false,
                        false,
                        false,
                        0,
                        false,
                        false,
                        false,
                        false,
                        false,
                        i.maxResult?.let { it } ?: 0.0,
                        i.actualResult?.let { it } ?: 0.0,
                        i.actualResultCompleted,
                        i.notes,
                        null,
                        i.language, i.url,
                        null,
                        0L,
                        false,
                        false
                    )

                    // Linear search for the local row with the same server id; with no match it
                    // stays null and the item is inserted as new.
                    var storageEvent: Event? = null
                    for (x in storageEvents) {
                        if (x.idServer == dbEvent.idServer) {
                            storageEvent = x
                            break
                        }
                    }
                    if (storageEvent != null) {
                        // Writes only when a tracked field differs, or when the local copy is
                        // marked deleted, so the server copy replaces a pending local delete.
                        if (dbEvent.name_of_event != storageEvent.name_of_event ||
                            dbEvent.type_of_event != storageEvent.type_of_event ||
                            dbEvent.date_of_event != storageEvent.date_of_event ||
                            dbEvent.date_end_of_event != storageEvent.date_end_of_event ||
                            dbEvent.date_end_of_event != storageEvent.date_end_of_event ||
                            dbEvent.event_start_time != storageEvent.event_start_time ||
                            dbEvent.event_end_time != storageEvent.event_end_time ||
                            dbEvent.remind != storageEvent.remind ||
                            dbEvent.is_online != storageEvent.is_online ||
                            dbEvent.localization != storageEvent.localization ||
                            dbEvent.result_max_val != storageEvent.result_max_val ||
                            dbEvent.actual_result != storageEvent.actual_result ||
                            dbEvent.actual_result_completed != storageEvent.actual_result_completed ||
                            dbEvent.notes != storageEvent.notes ||
                            dbEvent.url_of_event != storageEvent.url_of_event ||
                            dbEvent.language != storageEvent.language ||
                            storageEvent.isDelete
                        ) {
                            // Gives the server copy the local row's primary key before writing it,
                            // so the write is tied to the existing record rather than a fresh id.
                            dbEvent.id = storageEvent.id
                            baseActivity.userViewModel.insertEvent(dbEvent, activity)
                        }
                        // Removing the matched row, whether it changed or not, keeps it out of the
                        // deletion pass; whatever remains in the list had no server counterpart.
                        storageEvents.remove(storageEvent)
                    } else {
                        // A server item with no local copy is inserted with id 0 and the current
                        // user's id.
                        baseActivity.userViewModel.insertEvent(dbEvent, activity)
                    }
                }
            }
            // Every event not matched by a server id is deleted locally, except events not yet
            // sent to the server. When data is null, that is every other exam-type event.
            storageEvents.filter { it.idServer != -1L }.forEach {
                baseActivity.userViewModel.deleteEventById(it.id)
            }
            // Runs inside the same thread after the merge, so the stored time and the cleared flag
            // follow a finished sync.
            this.setTimeOfUpdate(time)
            this.changePreference.invoke()
        }.start()
    }

    /**
     * With the default null, 0 is written under event_exam_type_time.
     */
    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit()
            .putLong("event_exam_type_time", time ?: 0)
            .apply()
    }

    /**
     * Unlike getEvent, inserts every item as a new row with id 0 without looking for an existing
     * local copy. Dates and times are converted as in getEvent. idUser, when given, replaces the
     * current user's id as owner of every row.
     */
    fun saveExams(data: Array<EventExamTypeResponseData>, idUser: Long? = null) {
        Thread {
            data.forEach { i ->
                baseActivity.userViewModel.insertEvent(
                        Event(
                        0,
                        idUser ?: UserHelper(baseActivity).userId,
                        i.id,
                        i.name,
                        Event.EXAM_TYPE,
                        DateUtils().getDateAsString(
                            DateUtils().getDateFromString(i.startDate, "yyyy-MM-dd")!!,
                            "dd.MM.yyyy"
                        ),
                        null,
                        null,
                        if (i.endDate != null) DateUtils().getDateAsString(
                            DateUtils().getDateFromString(i.endDate!!, "yyyy-MM-dd")!!,
                            "dd.MM.yyyy"
                        ) else null,
                        i.startTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                        i.endTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                        i.notification,
                        i.online,
                        i.place,
                        false,
                        false,
                        false,
                        false,
                        false,
                        0,
                        false,
                        false,
                        false,
                        false,
                        false,
                        i.maxResult?.let { it.toDouble() } ?: 0.0,
                        i.actualResult?.let { it.toDouble() } ?: 0.0,
                        i.actualResultCompleted,
                        i.notes,
                        null,
                        i.language,
                        i.url,
                        null,
                        0L,
                        false,
                        false
                    ),
                    activity
                )
            }
        }.start()
    }

    /**
     * Sends each event marked deleted as a delete, and each edited one as an add when it has no
     * server id or as a change otherwise. A failed request never decrements the counter, so the
     * edited flag stays set. If nothing is pending, no request is made and the flag is left as it
     * was.
     */
    fun checkChangeList() {
        // Number of pending server requests; the edited flag is cleared once all have succeeded
        val numberOfItems = AtomicInteger(0)
        // Each override runs when its request finishes and acts only on success.
        val user = object : UserRetrofit(activity) {
            // The server reports a newer app version: stores this build's versionName under
            // version and opens the new-version screen.
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName))
                    .apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            override fun eventDeleted(event: Event, success: Boolean) {
                if (success) {
                    Thread {
                        // The local row is removed only after the server confirmed the delete.
                        baseActivity.userRepositories.deleteEvent(event)
                    }.start()
                    // decrementAndGet is atomic, so even when replies arrive on different threads
                    // only the reply that brings the count to zero clears the flag.
                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference.invoke()
                }
            }

            override fun eventExamTypeAdd(
                event: Event,
                data: AddOrChangeEventExamTypeResponse?,
                success: Boolean
            ) {
                if (success) {
                    val responseAdd: AddEventExamTypeResultDataResponse? =
                        data?.getDataClass(baseActivity, AddEventExamTypeResultDataResponse::class.java)
                    // The server-assigned id replaces -1, so later calls send this event as a
                    // change rather than a new add, and getEvent can match it by idServer.
                    event.idServer = responseAdd?.id!!
                    // Clearing isEdited before saving keeps the next checkChangeList from sending
                    // this event again.
                    event.isEdited = false
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference.invoke()
                }
            }

            override fun eventExamTypeChanged(
                event: Event,
                data: AddOrChangeEventExamTypeResponse?,
                success: Boolean
            ) {
                if (success) {
                    // The server already holds the change, so the row is saved as no longer
                    // edited.
                    event.isEdited = false
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference.invoke()
                }
            }
        }

        Thread {
            val events = baseActivity.userViewModel.getAllExamTypeEvents()
            // The count is set before any request is issued, so no reply can decrement it first.
            // Example: one deleted and two edited events give 3, and the flag clears on the third
            // success.
            numberOfItems.set(events.count { it.isDelete || it.isEdited })
            events.forEach { event ->
                if (event.isDelete) {
                    user.deleteEventExamType(event)
                } else if (event.isEdited) {
                    // An event that is both deleted and edited is only deleted.
                    if (event.idServer == -1L)
                        // The event is created remotely; its new server id comes back through
                        // eventExamTypeAdd.
                        user.addEventExamType(event)
                    else
                        user.changeEventExamType(event)
                }
            }
        }.start()
    }
}
