/*
 * Keeps the local conference-type events and the server in step, through three entry points that
 * each do their work on a new background thread. getEvent merges a server response into the local
 * table, and saveConferences inserts a server list without comparing it to local rows.
 * checkChangeList pushes local deletions and edits back to the server through UserRetrofit
 * callbacks. Each part shares the preference keys event_conference_type_time and
 * event_conference_type_edited. The edited flag is cleared only after a full merge, or once every
 * pending upload has succeeded.
 */
package com.garsatro.eduittraining.networking.write.event

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddEventConferenceTypeResultDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceTypeResponse
import com.garsatro.eduittraining.models.EventConferenceTypeResponse
import com.garsatro.eduittraining.models.EventConferenceTypeResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import java.util.concurrent.atomic.AtomicInteger

class EventConferenceTypeServer(val activity: Activity) {

    /**
     * The activity must be a BaseActivity, or this cast throws a ClassCastException when the
     * object is built.
     */
    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Sets the edited flag to false, which marks that no local conference-type changes remain to
     * be synced.
     */
    val changePreference = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean("event_conference_type_edited", false).apply()
    }

    /**
     * Runs the whole merge asynchronously. The time passed in is stored only after every insert
     * and delete has been issued.
     */
    fun getEvent(body: EventConferenceTypeResponse, time: Long?){

        Thread{

            // If the body parses to null, the loop below is skipped and every local event with a
            // server id is then deleted.
            val eventsData = body.getDataClass(baseActivity,
                Array<EventConferenceTypeResponseData>::class.java
            )


            // Cast to a mutable list so that matched rows can be removed from it. The rows left
            // over are the local events the server no longer returned.
            val eventPhone = baseActivity.userViewModel.getAllConferenceTypeEvents() as MutableList<Event>

            eventsData?.forEach {

                // Builds the event with id 0. The server's yyyy-MM-dd start date is rewritten as
                // dd.MM.yyyy. If the start date cannot be parsed, the !! throws and ends the whole
                // sync thread.
                val event = Event(0,
                    UserHelper(baseActivity).userId,
                    it.id,
                    it.name,
                    Event.CONFERENCE_TYPE,
                    DateUtils().getDateAsString(
                        DateUtils().getDateFromString(it.startDate, "yyyy-MM-dd")!!,
                        "dd.MM.yyyy"
                    ),
                    null,
                    null,
                    it.endDate?.let {
                        // The end date is optional. A null end date stays null instead of being
                        // converted.
                        DateUtils().getDateAsString(
                            DateUtils().getDateFromString(it, "yyyy-MM-dd")!!,
                            "dd.MM.yyyy"
                        )
                    },
                    it.startTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    it.endTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    it.notification,
                    it.online,
                    it.place,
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
                    0.0,
                    0.0,
                    null,
                    it.notes,
                    it.externalId,
                    it.language,
                    it.url,
                    it.twitter,
                    0,
                    false,
                    false
                )

                // Server and local copies are paired only by idServer.
                val find = eventPhone.firstOrNull { it.idServer == event.idServer }

                find?.let {
                    // The row is rewritten only when a synced field differs or the local row is
                    // flagged deleted, so unchanged events cause no database write.
                    if (event.name_of_event != it.name_of_event ||
                        event.type_of_event != it.type_of_event ||
                        event.date_of_event != it.date_of_event ||
                        event.date_end_of_event != it.date_end_of_event ||
                        event.event_start_time != it.event_start_time ||
                        event.event_end_time != it.event_end_time ||
                        event.remind != it.remind ||
                        event.is_online != it.is_online ||
                        event.localization != it.localization ||
                        event.url_of_event != it.url_of_event ||
                        event.url_twitter != it.url_twitter ||
                        event.notes != it.notes ||
                        event.sourceId != it.sourceId ||
                        event.language != it.language ||
                        it.isDelete
                    ){
                        // Carries over the local primary key, since new events are built with id
                        // 0.
                        event.id = it.id
                        baseActivity.userViewModel.insertEvent(event, activity)
                    }
                    // Dropping the matched row ensures it is not deleted by the cleanup pass
                    // below.
                    eventPhone.remove(it)
                }?: kotlin.run { baseActivity.userViewModel.insertEvent(event, activity) }
            }

            // Local events not matched by any server event are removed
            eventPhone.filter { it.idServer != -1L }.forEach {
                // Only events that were once synced are deleted here. Rows with idServer -1 have
                // not been uploaded yet, so they are kept.
                baseActivity.userViewModel.deleteEventById(it.id)
            }

            // With the default null time, 0 is stored as the update time.
            setTimeOfUpdate(time)
            changePreference()
        }.start()

    }

    /**
     * A null time is stored as 0.
     */
    fun setTimeOfUpdate(time: Long?=null){
        baseActivity.preferenceManager.edit()
            .putLong("event_conference_type_time", time?:0).apply()
    }

    /**
     * Inserts every element of data as-is, with no check against existing rows. When idUser is
     * null, the owner is the current user from UserHelper.
     */
    fun saveConferences(data: Array<EventConferenceTypeResponseData>, idUser: Long? = null){
        Thread{
            data.forEach {
                baseActivity.userViewModel.insertEvent(
                    Event(0,
                    idUser?: UserHelper(baseActivity).userId,
                    it.id,
                    it.name,
                    Event.CONFERENCE_TYPE,
                    DateUtils().getDateAsString(
                        DateUtils().getDateFromString(it.startDate, "yyyy-MM-dd")!!,
                        "dd.MM.yyyy"),
                    null,
                    null,
                    it.endDate?.let { DateUtils().getDateAsString(
                        DateUtils().getDateFromString(it, "yyyy-MM-dd")!!,
                        "dd.MM.yyyy")},
                    it.startTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    it.endTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    it.notification,
                    it.online,
                    it.place,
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
                    0.0,
                    0.0,
                    null,
                    it.notes,
                    it.externalId,
                    it.language,
                    it.url,
                    it.twitter,
                    0,
                    false,
                    false),
                    activity
                )
            }
        }.start()
    }

    /**
     * Uploads each pending local change. The edited flag is cleared only when the last callback
     * succeeds.
     */
    fun checkChangeList() {
        // An atomic counter, because the callbacks decrement it from network threads while it is
        // set on the worker thread.
        val numberOfItems = AtomicInteger(0)
        val userRepositoins = object : UserRetrofit(activity) {
            // Stores the current version name before opening the new-version screen.
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName)).apply()
                activity.goNewVersionActivity()
            }

            // A failed deletion never decrements the counter, so the counter cannot reach zero and
            // the edited flag stays set for the next run.
            override fun eventDeleted(event: Event, deleted: Boolean) {
                if (deleted) {
                    Thread { baseActivity.userRepositories.deleteEvent(event) }.start()
                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference()
                }
            }

            override fun eventConferenceTypeAdd(
                event: Event,
                response: AddOrChangeEventConferenceTypeResponse?,
                isAdded: Boolean
            ) {
                if (isAdded) {
                    val addEventConferenceTypeResultDataResponse =
                        response?.getDataClass(
                            baseActivity,
                            AddEventConferenceTypeResultDataResponse::class.java
                        )

                    // The server-assigned id replaces the local -1. The !! throws if the response
                    // or its data is missing.
                    event.idServer = addEventConferenceTypeResultDataResponse?.id!!
                    event.isEdited = false

                    // Saves the row again so that the new idServer and the cleared edited mark
                    // persist.
                    Thread { baseActivity.userRepositories.insertEvent(event) }.start()

                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference()
                }
            }

            override fun eventConferenceTypeChanged(
                event: Event,
                response: AddOrChangeEventConferenceTypeResponse?,
                isChanged: Boolean
            ) {
                // Failed changes leave isEdited set, so the event is resent on the next call.
                if (isChanged) {

                    event.isEdited = false
                    Thread { baseActivity.userRepositories.insertEvent(event) }.start()

                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference()
                }
            }

        }

        Thread {
            val listEventDB = baseActivity.userViewModel.getAllConferenceTypeEvents()
            // The count is set before any request starts, so no callback can reach zero early.
            // When the count is zero, no request is made and the flag is left unchanged.
            numberOfItems.set(listEventDB.count { it.isDelete || it.isEdited })

            // An event flagged both deleted and edited is only sent as a deletion.
            listEventDB.forEach { event ->
                if (event.isDelete) {
                    userRepositoins.deleteEventConferenceType(event)
                } else if (event.isEdited) {
                    // Events never sent to the server have idServer -1
                    if (event.idServer == -1L) {
                        // The add callback later fills in the server id for this event.
                        userRepositoins.addEventConferenceType(event)
                    } else {
                        userRepositoins.changeEventConferenceType(event)
                    }
                }
            }

        }.start()

    }

}
