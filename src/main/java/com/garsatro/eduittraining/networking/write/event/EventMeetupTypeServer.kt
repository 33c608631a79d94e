/*
 * Keeps meetup-type events in step between the server and the local event store for a
 * BaseActivity. getEvent merges a downloaded list into local rows by server id, rewriting changed
 * or locally deleted rows, inserting new ones and deleting local rows with a server id that the
 * list did not contain, then stores the update time and clears the edited flag. saveMeetups
 * inserts a downloaded list without comparing. checkChangeList sends local deletions, additions
 * and edits through UserRetrofit, and a shared AtomicInteger lets the last successful callback
 * clear the edited flag. All database work runs on new plain threads.
 */
package com.garsatro.eduittraining.networking.write.event

import android.app.Activity
import java.util.concurrent.atomic.AtomicInteger

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddEventMeetupTypeResultDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupTypeResponse
import com.garsatro.eduittraining.models.EventMeetupTypeResponse
import com.garsatro.eduittraining.models.EventMeetupTypeResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper

class EventMeetupTypeServer(val activity: Activity) {

    /**
     * The cast throws ClassCastException at construction if the activity is not a BaseActivity.
     */
    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Sets the "event_meetup_type_edited" preference to false; getEvent calls it after a merge and
     * checkChangeList after its last pending request succeeds.
     */
    val changePreference: () -> Unit = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean(
            "event_meetup_type_edited", false
        ).apply()
    }

    /**
     * Runs entirely on a new thread; time is stored as the last update time, and null is stored as
     * 0.
     */
    fun getEvent(body: EventMeetupTypeResponse, time: Long?) {
        Thread {
            // When the body yields no array, the merge loop is skipped and only the deletion pass
            // below runs.
            val events = body.getDataClass(baseActivity, Array<EventMeetupTypeResponseData>::class.java)
            // Matched rows are removed from this list, so after the loop it holds only local rows
            // the server did not return.
            var eventsLocal: MutableList<Event> = baseActivity.userViewModel.getAllMeetupTypeEvents.invoke() as MutableList<Event>
            if (events != null) {
                for (event in events) {
                    // Dates are turned from year-month-day into day.month.year text; the !! throws
                    // if startDate cannot be parsed, which ends the thread before the time and
                    // flag are saved.
                    val eventInsert = Event(
                        idUser = UserHelper(baseActivity).userId,
                        idServer = event.id,
                        name_of_event = event.name,
                        type_of_event = Event.MEETUP_TYPE,
                        date_of_event = DateUtils().getDateAsString(DateUtils().getDateFromString(event.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                        date_end_of_event = if (event.endDate != null) DateUtils().getDateAsString(DateUtils().getDateFromString(event.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy") else null,
                        event_start_time = if (event.startTime != null) DateUtils().convertTimeFormatToHHMM(event.startTime) else null,
                        event_end_time = if (event.endTime != null) DateUtils().convertTimeFormatToHHMM(event.endTime) else null,
                        remind = event.notification,
                        is_online = event.online,
                        localization = event.place,
                        url_of_event = event.url,
                        url_twitter = event.twitter,
                        notes = event.notes,
                        sourceId = event.sourceId,
                        language = event.language,
                    )
                    // Linear search that stops at the first local row with the same server id.
                    var contains = false
                    var eventLoc: Event? = null
                    for (eventLocal in eventsLocal){
                        if (eventLocal.idServer == eventInsert.idServer){
                            contains = true
                            eventLoc = eventLocal
                            break
                        }
                    }
                    // Known events are only rewritten when something changed; what is left afterwards is gone on the server
                    if (contains){
                        // Every synced field is compared; a row marked deleted locally is
                        // rewritten even when all fields match, so the server copy wins.
                        if (eventInsert.name_of_event != eventLoc!!.name_of_event ||
                            eventInsert.type_of_event != eventLoc.type_of_event ||
                            eventInsert.date_of_event != eventLoc.date_of_event ||
                            eventInsert.date_end_of_event != eventLoc.date_end_of_event ||
                            eventInsert.event_start_time != eventLoc.event_start_time ||
                            eventInsert.event_end_time != eventLoc.event_end_time ||
                            eventInsert.remind != eventLoc.remind ||
                            eventInsert.is_online != eventLoc.is_online ||
                            eventInsert.localization != eventLoc.localization ||
                            eventInsert.url_of_event != eventLoc.url_of_event ||
                            eventInsert.url_twitter != eventLoc.url_twitter ||
                            eventInsert.notes != eventLoc.notes ||
                            eventInsert.language != eventLoc.language ||
                            eventInsert.sourceId != eventLoc.sourceId || eventLoc.isDelete == true
                            ){
                            // Gives the new object the local row's id so the insert targets that
                            // existing row.
                            eventInsert.id = eventLoc.id
                            baseActivity.userViewModel.insertEvent.invoke(eventInsert, activity)
                        }
                        // Removed whether or not it changed, so the deletion pass below leaves it
                        // alone.
                        eventsLocal.remove(eventLoc)
                    }
                    else{
                        // No local row has this server id yet, so it is added as a new row.
                        baseActivity.userViewModel.insertEvent.invoke(eventInsert, activity)
                    }
                }
            }
            // Rows with idServer -1 were never sent to the server (checkChangeList adds them), so
            // they are kept.
            for (event in eventsLocal.filter { it.idServer != -1L }){
                baseActivity.userViewModel.deleteEventById.invoke(event.id)
            }
            // Update time and flag are written only after the whole merge has been queued.
            setTimeOfUpdate(time)
            changePreference.invoke()
        }.start()
    }

    /**
     * Calling with no argument stores 0.
     */
    fun setTimeOfUpdate(time: Long? = null){
        baseActivity.preferenceManager.edit().putLong(
            "event_meetup_type_time", time ?: 0L
        ).apply()
    }

    /**
     * Inserts every element without looking for existing rows; idUser falls back to the current
     * user when not given.
     */
    fun saveMeetups(data: Array<EventMeetupTypeResponseData>, idUser: Long? = null) {
        Thread {
            for (day in data) {
                baseActivity.userViewModel.insertEvent.invoke(
                    Event(
                        idUser = idUser ?: UserHelper(baseActivity).userId,
                        idServer = day.id,
                        name_of_event = day.name,
                        type_of_event = Event.MEETUP_TYPE,
                        date_of_event = DateUtils().getDateAsString(DateUtils().getDateFromString(day.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                        date_end_of_event = if (day.endDate != null) DateUtils().getDateAsString(DateUtils().getDateFromString(day.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy") else null,
                        event_start_time = if (day.startTime != null) DateUtils().convertTimeFormatToHHMM(day.startTime) else null,
                        event_end_time = if (day.endTime != null) DateUtils().convertTimeFormatToHHMM(day.endTime) else null,
                        remind = day.notification,
                        is_online = day.online,
                        localization = day.place,
                        url_of_event = day.url,
                        url_twitter = day.twitter,
                        notes = day.notes,
                        sourceId = day.sourceId,
                        language = day.language,
                    ), activity
                )
            }
        }.start()
    }

    /**
     * Pushes local meetup changes to the server; the edited flag is cleared only after every
     * counted request reports success.
     */
    fun checkChangeList(){
        // Pending server requests; the edited flag is cleared once all of them have finished
        val numberOfItems = AtomicInteger(0)
        // Callbacks of this object handle the server results for each request sent below.
        val userRepositories = object : UserRetrofit(activity){
            // Saves the current version name and opens the new-version screen.
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName)).apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            // Only a successful deletion lowers the counter; a failed one keeps it above zero, so
            // the flag stays set.
            override fun eventDeleted(event: Event, deleted: Boolean) {
                if (deleted) {
                    Thread {
                        baseActivity.userRepositories.deleteEvent(event)
                    }.start()
                    // The counter is set on the worker thread below before any request is sent
                    // and lowered in these callbacks.
                    if (numberOfItems.decrementAndGet() == 0) changePreference.invoke()
                }
            }

            // On success the row gets the id the server assigned and is saved as no longer edited.
            override fun eventMeetupTypeAdd(event: Event, response: AddOrChangeEventMeetupTypeResponse?, isAdded: Boolean) {
                if(isAdded) {
                    val responseData = response?.getDataClass(
                        baseActivity,
                        AddEventMeetupTypeResultDataResponse::class.java
                    )
                    // The !! throws if the response or its data is null.
                    event.idServer = responseData?.id!!
                    event.isEdited = false
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0) changePreference.invoke()
                }
            }

            // A changed row keeps its server id and is only marked as no longer edited and saved.
            override fun eventMeetupTypeChanged(event: Event, response: AddOrChangeEventMeetupTypeResponse?, isChanged: Boolean) {
                if (isChanged) {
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
            val events = baseActivity.userViewModel.getAllMeetupTypeEvents.invoke() as List<Event>
            // Counts every row that will produce a request, before any is sent; with a count of
            // zero no request is made and the flag is left as it is.
            numberOfItems.set(events.count { it.isDelete || it.isEdited })
            for (event in events) {
                if (event.isDelete){
                    // A row that is both deleted and edited is only sent as a deletion.
                    userRepositories.deleteEventMeetupType(event)
                }
                else if (event.isEdited){
                    // A server id of -1 means the row was never sent, so it is added rather than
                    // changed.
                    if (event.idServer == -1L){
                        userRepositories.addEventMeetupType(event)
                    }
                    else{
                        userRepositories.changeEventMeetupType(event)
                    }
                }
            }
        }.start()
    }

}
