/*
 * Keeps the local store of training-type events in step with the server in both directions.
 * getEvent takes a server response, converts its dates from yyyy-MM-dd to dd.MM.yyyy and times
 * through convertTimeFormatToHHMM, writes new or changed rows, removes server-linked rows the
 * response no longer lists, then stores the update time and clears the edited flag.
 * checkChangeList goes the other way: it sends each locally deleted or edited event as a delete,
 * add or change request, and the callbacks of a UserRetrofit subclass write the results back.
 * Database work runs on new threads, and the edited flag lives in the activity's preferences.
 */
package com.garsatro.eduittraining.networking.write.event

import android.app.Activity
import java.util.concurrent.atomic.AtomicInteger

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddEventTrainingTypeResultDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingTypeResponse
import com.garsatro.eduittraining.models.EventTrainingTypeResponse
import com.garsatro.eduittraining.models.EventTrainingTypeResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper

class EventTrainingTypeServer(val activity: Activity) {

    var baseActivity: BaseActivity

    init {
        // The cast needs the given activity to be a BaseActivity, otherwise construction throws
        // ClassCastException; every later method reaches the view model, repositories and
        // preferences through it.
        baseActivity = activity as BaseActivity
    }

    fun getEvent(body: EventTrainingTypeResponse, time: Long?) {
        Thread {
            // The list is cast to a mutable one so matched entries can be removed below, leaving
            // only local events that have no counterpart in the response.
            val listEvents : MutableList<Event> = (baseActivity.userViewModel.getAllTrainingTypeEvents()) as MutableList<Event>
            // If getDataClass yields null the loop is skipped, and the cleanup below then finds
            // every server-linked local event unmatched.
            body.getDataClass(baseActivity, Array<EventTrainingTypeResponseData>::class.java)?.let { dataList ->
                for (it in dataList) {
                    val event = Event(
                        idUser = UserHelper(baseActivity).userId,
                        idServer = it.id,
                        type_of_event = Event.TRAINING_TYPE,
                        name_of_event = it.name,
                        date_of_event = DateUtils().getDateAsString(DateUtils().getDateFromString(it.startDate,  "yyyy-MM-dd")!!,  "dd.MM.yyyy"),
                        date_end_of_event = it.endDate?.let {DateUtils().getDateAsString(DateUtils().getDateFromString(it,  "yyyy-MM-dd")!!,  "dd.MM.yyyy")},
                        event_start_time = it.startTime?.let {DateUtils().convertTimeFormatToHHMM(it)},
                        event_end_time = it.endTime?.let {DateUtils().convertTimeFormatToHHMM(it)},
                        remind = it.notification,
                        is_online = it.online,
                        localization = it.place,
                        url_of_event = it.url,
                        url_twitter = it.twitter,
                        notes = it.notes,
                        sourceId = it.sourceId,
                        language = it.language
                    )

                    // Local and server copies are matched by server id, not by the local primary
                    // id.
                    var existedEvent = listEvents.firstOrNull {it.idServer == event.idServer}
                    if (existedEvent != null) {
                        // Only store the event again when something differs from the local copy
                        if (event.name_of_event != existedEvent.name_of_event
                            || event.type_of_event != existedEvent.type_of_event
                            || event.date_of_event != existedEvent.date_of_event
                            || event.date_end_of_event != existedEvent.date_end_of_event
                            || event.event_start_time != existedEvent.event_start_time
                            || event.event_end_time != existedEvent.event_end_time
                            || event.remind != existedEvent.remind
                            || event.is_online != existedEvent.is_online
                            || event.localization != existedEvent.localization
                            || event.url_of_event != existedEvent.url_of_event
                            || event.url_twitter != existedEvent.url_twitter
                            || event.notes != existedEvent.notes
                            || event.sourceId != existedEvent.sourceId
                            || event.language != existedEvent.language
                            || existedEvent.isDelete) {
                            // Copies the local primary id onto the freshly built object, so the
                            // insert is given the existing row's id rather than a new one; a local
                            // event still marked for deletion is rewritten this way too.
                            event.id = existedEvent.id
                            baseActivity.userViewModel.insertEvent(event, activity)
                        }
                        // Removing the match marks it as still present on the server, so it
                        // survives the cleanup loop.
                        listEvents.remove(existedEvent)
                    } else {
                        // No local row carries this server id, so the event is stored as new.
                        baseActivity.userViewModel.insertEvent(event, activity)
                    }
                }
            }
            // Events that are no longer on the server are removed locally
            for (it in listEvents.filter { it.idServer != -1L }) {
                // Events with server id -1 are skipped by the filter, so edits made offline that
                // were never uploaded are kept.
                baseActivity.userViewModel.deleteEventById(it.id)
            }
            // Runs after all inserts and deletes on the same thread, so the stored time and the
            // cleared flag follow the finished sync.
            setTimeOfUpdate(time)
            changePreference()
        }.start()
    }

    fun setTimeOfUpdate(time: Long? = null)
    {
        // A null time is stored as 0 under the event_training_type_time key.
        baseActivity.preferenceManager.edit().putLong("event_training_type_time", time ?: 0).apply()
    }

    /**
     * Unlike getEvent, this inserts every item without comparing to or removing local rows; with
     * no idUser the current user's id from UserHelper is used.
     */
    fun saveTrainings(data : Array<EventTrainingTypeResponseData>, idUser: Long? = null) {
        Thread {
            data.forEach {
                baseActivity.userViewModel.insertEvent(Event(
                    idUser = idUser ?: (UserHelper(baseActivity).userId),
                    type_of_event = Event.TRAINING_TYPE,
                    name_of_event = it.name,
                    date_of_event = DateUtils().getDateAsString(DateUtils().getDateFromString(it.startDate,  "yyyy-MM-dd")!!,  "dd.MM.yyyy"),
                    date_end_of_event = if (it.endDate != null) DateUtils().getDateAsString(DateUtils().getDateFromString(it.endDate,  "yyyy-MM-dd")!!,  "dd.MM.yyyy") else null,
                    event_start_time = it.startTime?.let {DateUtils().convertTimeFormatToHHMM(it)},
                    event_end_time = it.endTime?.let {DateUtils().convertTimeFormatToHHMM(it)},
                    remind = it.notification,
                    is_online = it.online,
                    localization = it.place,
                    url_of_event = it.url,
                    url_twitter = it.twitter,
                    notes = it.notes,
                    sourceId = it.sourceId,
                    idServer = it.id,
                    language = it.language ),
                    activity
                )
            }
        }.start()
    }

    fun checkChangeList() {
        // Counts requests still waiting for a successful reply; it is shared by the callbacks,
        // which may run on other threads, hence the atomic type.
        val numberOfItems = AtomicInteger(0)
        val user = object : UserRetrofit(activity) {
            // Stores the current version name before opening the new-version screen.
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit().putString("version", activity.getString(R.string.versionName)).apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            override fun eventDeleted(event: Event, deleted: Boolean) {
                if (deleted) {
                    Thread{
                        baseActivity.userRepositories.deleteEvent(event)
                    }.start()
                    // Only successful replies decrement, so the edited flag is cleared only when
                    // every pending item succeeded. Example: one deleted and two edited events set
                    // the count to 3, and the third success takes it from 1 to 0 and calls
                    // changePreference.
                    if (numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }

            override fun eventTrainingTypeAdd(event: Event, data: AddOrChangeEventTrainingTypeResponse?, isAdded: Boolean) {
                if (isAdded) {
                    // The server id from the response replaces -1, so a later edit is sent as a
                    // change instead of a second add.
                    event.idServer = (data?.getDataClass(baseActivity, AddEventTrainingTypeResultDataResponse::class.java)?.id)!!
                    // Clearing isEdited keeps the next checkChangeList run from sending this event
                    // again.
                    event.isEdited = false
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }

            override fun eventTrainingTypeChanged(event: Event, data: AddOrChangeEventTrainingTypeResponse?, isChanged: Boolean) {
                if (isChanged) {
                    event.isEdited = false
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }
        }
        Thread {
            val listEvents: List<Event> = baseActivity.userViewModel.getAllTrainingTypeEvents()
            // The count is set before any request is sent, so no callback can decrement it first;
            // with nothing pending it stays 0 and the flag is left as it is.
            numberOfItems.set(listEvents.count { it.isDelete || it.isEdited })
            listEvents.forEach {
                if (it.isDelete) {
                    user.deleteEventTrainingType(it)
                }
                // An event marked both deleted and edited only sends the delete request.
                else if (it.isEdited) {
                    // An id of -1 means the event is not on the server yet
                    if (it.idServer == -1L)
                        user.addEventTrainingType(it)
                    else
                        user.changeEventTrainingType(it)
                }
            }
        }.start()
    }

    /**
     * A property holding a lambda, called as changePreference(); each call writes false under the
     * event_training_type_edited key.
     */
    val changePreference = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean("event_training_type_edited", false).apply()
    }
}
