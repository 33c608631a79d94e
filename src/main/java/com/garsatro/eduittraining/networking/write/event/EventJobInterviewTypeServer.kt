/*
 * Keeps job-interview-type events in step between the server and the local store, with all
 * database work done on background threads. getEvent merges a server list into local rows: a
 * matched row is rewritten only when a field differs or it is marked deleted, an unmatched server
 * row is inserted, and a local row that has a server id but is missing from the list is deleted.
 * checkChangeList goes the other way, sending each locally deleted or edited row to the server.
 * Each of these paths sets the "event_job_interview_type_edited" preference to false when it
 * completes. saveJobInterviews inserts rows with no comparison or cleanup.
 */
package com.garsatro.eduittraining.networking.write.event

import android.app.Activity
import java.util.concurrent.atomic.AtomicInteger

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddEventJobInterviewTypeResultDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.EventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.EventJobInterviewTypeResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper

class EventJobInterviewTypeServer(val activity: Activity) {
    /**
     * The cast throws if the activity is not a BaseActivity; preferences, the view model and the
     * repositories are all reached through it.
     */
    var baseActivity = activity as BaseActivity

    /**
     * A null time is stored as 0.
     */
    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit()
            .putLong("event_job_interview_type_time", time ?: 0)
            .apply()
    }

    fun getEvent(body: EventJobInterviewTypeResponse, time: Long?) {
        Thread {
            // If data is null the loop below is skipped, so every local row with a server id is
            // then deleted.
            val data = body.getDataClass(baseActivity, Array<EventJobInterviewTypeResponseData>::class.java)

            // The list shrinks as server rows are matched, so what is left afterwards is the set
            // of local rows the server no longer returns.
            val allList = baseActivity.userViewModel.getAllJobInterviewTypeEvents() as MutableList<Event>

            data?.forEach {
                // Dates are reformatted from "yyyy-MM-dd" to "dd.MM.yyyy"; the !! throws when
                // startDate does not parse, which ends the thread before the update time and
                // preference are saved.
                val event = Event(
                    idUser = UserHelper(baseActivity).userId,
                    idServer = it.id,
                    type_of_event = Event.JOB_INTERVIEW_TYPE,
                    name_of_event = it.employer,
                    job_position = it.jobPosition,
                    job_offer = it.jobOffer,
                    date_of_event = DateUtils().getDateAsString(DateUtils().getDateFromString(it.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                    date_end_of_event = if(it.endDate != null) DateUtils().getDateAsString(DateUtils().getDateFromString(it.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy") else null,
                    event_start_time = it.startTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    event_end_time = it.endTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    remind = it.notification,
                    is_online = it.online,
                    localization = it.place,
                    url_of_event = it.url,
                    url_twitter = it.twitter,
                    notes = it.notes,
                    language = it.language,
                )
                // Rows are matched only by server id, not by local id.
                val eventExist = allList.find { vacancyServer->
                    vacancyServer.idServer == event.idServer
                }
                if(eventExist != null) {//if event exists
                    // A row whose server fields all match is left untouched, unless it is marked
                    // deleted locally, in which case it is rewritten with the server data.
                    if(event.job_position != eventExist.job_position || event.job_offer != eventExist.job_offer ||
                        event.name_of_event != eventExist.name_of_event || event.type_of_event != eventExist.type_of_event ||
                        event.date_of_event != eventExist.date_of_event || event.date_end_of_event != eventExist.date_end_of_event ||
                        event.event_start_time != eventExist.event_start_time || event.event_end_time != eventExist.event_end_time ||
                        event.remind != eventExist.remind || event.is_online != eventExist.is_online ||
                        event.localization != eventExist.localization ||
                        event.url_of_event != eventExist.url_of_event || event.url_twitter != eventExist.url_twitter ||
                        event.notes != eventExist.notes || event.language != eventExist.language || eventExist.isDelete//if data differ or deleted
                        ) {
                        // Carrying over the local id lets insertEvent target the existing row
                        // instead of an unrelated one.
                        event.id = eventExist.id//we add id
                        baseActivity.userViewModel.insertEvent(event, activity)
                    }
                    // Removing the match keeps it out of the deletion pass below.
                    allList.remove(eventExist)
                } else {//if event not exist in db, we add it
                    baseActivity.userViewModel.insertEvent(event, activity)
                }
            }

            // Rows with idServer -1 have never been sent to the server, so they are kept even
            // though the server list lacks them.
            allList.filter { it.idServer != -1L }.forEach {
                baseActivity.userViewModel.deleteEventById(it.id)
            }
            // Runs only after every insert and delete for this response has been issued.
            setTimeOfUpdate(time)
            changePreference()
        }.start()
    }

    /**
     * Inserts each server row as given; idUser falls back to the current user when not passed.
     */
    fun saveJobInterviews(data: Array<EventJobInterviewTypeResponseData>, idUser: Long? = null) {
        Thread {
            data.forEach {
                val event = Event(
                    idUser = idUser ?: UserHelper(baseActivity).userId,
                    idServer = it.id,
                    type_of_event = Event.JOB_INTERVIEW_TYPE,
                    name_of_event = it.employer,
                    job_position = it.jobPosition,
                    job_offer = it.jobOffer,
                    date_of_event = DateUtils().getDateAsString(DateUtils().getDateFromString(it.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                    date_end_of_event = if(it.endDate != null) DateUtils().getDateAsString(DateUtils().getDateFromString(it.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy") else null,
                    event_start_time = it.startTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    event_end_time = it.endTime?.let { DateUtils().convertTimeFormatToHHMM(it) },
                    remind = it.notification,
                    is_online = it.online,
                    localization = it.place,
                    url_of_event = it.url,
                    url_twitter = it.twitter,
                    notes = it.notes,
                    language = it.language,
                )
                baseActivity.userViewModel.insertEvent(event, activity)
            }
        }.start()
    }

    /**
     * Clears the flag once the local state is considered in sync with the server.
     */
    val changePreference: () -> Unit = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean("event_job_interview_type_edited", false).apply()
    }

    fun checkChangeList() {
        // Shared across callbacks that may run on different threads, so it is atomic; it is set on
        // the worker thread before any request is sent.
        val numberOfItems = AtomicInteger(0)
        val userRetrofit = object : UserRetrofit(activity) {
            // Stores the current version name and opens the new-version screen.
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName)).apply()
                (activity as BaseActivity).goNewVersionActivity()
            }
            override fun eventDeleted(event: Event, deleted: Boolean) {
                if (deleted) {
                    Thread {
                        baseActivity.userRepositories.deleteEvent(event)
                    }.start()
                    // The counter only falls on success, so if one of three pending requests fails
                    // it stays at 1 and the flag is not cleared.
                    if(numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }
            override fun eventJobInterviewTypeAdd(
                event: Event,
                addOrChangeEventJobInterviewTypeResponse: AddOrChangeEventJobInterviewTypeResponse?,
                isAdded: Boolean
            ) {
                if (isAdded) {
                    // The !! below throws if the response or its id is missing.
                    val addEventJobInterviewTypeResultDataResponse = addOrChangeEventJobInterviewTypeResponse?.getDataClass(baseActivity, AddEventJobInterviewTypeResultDataResponse::class.java)
                    // The server-assigned id is stored before the local write, so a later edit is
                    // sent as a change instead of another add.
                    event.idServer = addEventJobInterviewTypeResultDataResponse!!.id!!
                    // Clearing isEdited keeps the row from being sent again on the next check.
                    event.isEdited = false
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if(numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }
            override fun eventJobInterviewTypeChanged(
                event: Event,
                addOrChangeEventJobInterviewTypeResponse: AddOrChangeEventJobInterviewTypeResponse?,
                isChanged: Boolean
            ) {
                if (isChanged) {
                    // Same as the add path, but the row already has its server id.
                    event.isEdited = false
                    Thread{
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if(numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }
        }

        Thread {
            val allList = baseActivity.userViewModel.getAllJobInterviewTypeEvents() as List<Event>
            // A row that is both deleted and edited counts once, matching the single request it
            // triggers.
            numberOfItems.set(allList.count { it.isDelete || it.isEdited })
            allList.forEach {event->
                if(event.isDelete) {
                    userRetrofit.deleteEventJobInterviewType(event)
                }
                // An event that is both deleted and edited only sends the delete request.
                else if (event.isEdited) {
                    // idServer -1 marks a row the server has never seen, so it needs an add rather
                    // than a change.
                    if (event.idServer == -1L)
                        userRetrofit.addEventJobInterviewType(event)
                    else userRetrofit.changeEventJobInterviewType(event)
                }
            }
        }.start()
    }
}
