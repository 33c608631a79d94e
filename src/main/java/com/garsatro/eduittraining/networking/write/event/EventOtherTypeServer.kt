/*
 * Keeps "other type" events in step between the server and the local database, in both directions,
 * on background threads. getEvent takes a server response and turns each record into an Event,
 * reformatting dates from yyyy-MM-dd to dd.MM.yyyy. It matches records to local rows by idServer,
 * writes new or changed rows and deletes unmatched uploaded rows. It then stores the update time
 * and clears the "event_other_type_edited" preference. checkChangeList goes the other way: it
 * sends locally deleted or edited rows through a UserRetrofit subclass whose callbacks update the
 * local rows and count down a shared AtomicInteger, and clears the same preference when the count
 * reaches zero.
 */
package com.garsatro.eduittraining.networking.write.event

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddEventOtherTypeResultDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEventOtherTypeResponse
import com.garsatro.eduittraining.models.EventOtherTypeResponse
import com.garsatro.eduittraining.models.EventOtherTypeResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import java.util.concurrent.atomic.AtomicInteger

class EventOtherTypeServer(val activity: Activity) {

    /**
     * The cast runs at construction, so passing an Activity that is not a BaseActivity throws
     * ClassCastException immediately.
     */
    var baseActivity = activity as BaseActivity

    fun getEvent(body: EventOtherTypeResponse, time: Long?) {
        Thread {
            val events: Array<EventOtherTypeResponseData>? =
                body.getDataClass(baseActivity, Array<EventOtherTypeResponseData>::class.java)
            // Local rows that match a server record are removed from this list as they are
            // handled, so after the loop only rows absent from the response remain. If
            // getDataClass returns null, the loop below is skipped and every local row whose
            // idServer is not -1 is deleted.
            val eventsBD = baseActivity.userViewModel.getAllOtherTypeEvents.invoke() as MutableList<Event>
            events?.forEach { event ->
                val eventTemp = Event(
                    idUser = UserHelper(activity).userId,
                    idServer = event.id,
                    name_of_event = event.name,
                    type_of_event = Event.OTHER_TYPE,
                    date_of_event = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            event.startDate,
                            "yyyy-MM-dd"
                        )!!,
                        "dd.MM.yyyy"
                    ),
                    date_end_of_event = event.endDate?.let {
                        // If an end date does not parse, the !! throws and ends this thread,
                        // skipping later records, the deletion pass and both preference writes;
                        // the same holds for startDate above.
                        DateUtils().getDateAsString(
                            DateUtils().getDateFromString(
                                it, "yyyy-MM-dd"
                            )!!,
                            "dd.MM.yyyy"
                        )
                    },
                    event_start_time = event.startTime?.let {
                        // A missing start or end time stays null rather than being converted.
                        DateUtils().convertTimeFormatToHHMM(
                            it
                        )
                    },
                    event_end_time = event.endTime?.let {
                        DateUtils().convertTimeFormatToHHMM(
                            it
                        )
                    },
                    remind = event.notification,
                    is_online = event.online,
                    localization = event.place,
                    url_of_event = event.url,
                    url_twitter = event.twitter,
                    notes = event.notes,
                    language = event.language
                )
                // Only the first local row with this idServer is matched; another row with the
                // same idServer stays in the list and is deleted later, unless its idServer is -1.
                val eventOld = eventsBD.firstOrNull { it.idServer == eventTemp.idServer }
                if (eventOld != null) {
                    // name_of_user is not compared. A row marked deleted locally is always
                    // rewritten from the server data.
                    if (eventTemp.name_of_event != eventOld.name_of_event
                        || eventTemp.type_of_event != eventOld.type_of_event
                        || eventTemp.date_of_event != eventOld.date_of_event
                        || eventTemp.date_end_of_event != eventOld.date_end_of_event
                        || eventTemp.event_start_time != eventOld.event_start_time
                        || eventTemp.event_end_time != eventOld.event_end_time
                        || eventTemp.remind != eventOld.remind
                        || eventTemp.is_online != eventOld.is_online
                        || eventTemp.localization != eventOld.localization
                        || eventTemp.url_of_event != eventOld.url_of_event
                        || eventTemp.url_twitter != eventOld.url_twitter
                        || eventTemp.notes != eventOld.notes
                        || eventTemp.language != eventOld.language
                        || eventOld.isDelete
                    ) {
                        // Copies the local primary key onto the rebuilt row, so the rewrite
                        // targets the existing row's id rather than a fresh one.
                        eventTemp.id = eventOld.id
                        baseActivity.userViewModel.insertEvent.invoke(eventTemp, activity)
                    }
                    // The matched row is removed whether or not it was rewritten, which keeps it
                    // out of the deletion pass.
                    eventsBD.remove(eventOld)
                } else {
                    baseActivity.userViewModel.insertEvent.invoke(eventTemp, activity)
                }
            }
            // Deletes every local row with no counterpart in the server response, except rows
            // still waiting to be uploaded.
            eventsBD.filter { it.idServer != -1L }.forEach {
                baseActivity.userViewModel.deleteEventById.invoke(it.id)
            }

            // Runs only after every insert and delete in this thread has been called, so the
            // stored time and cleared flag follow the whole sync.
            setTimeOfUpdate(time)
            changePreference.invoke()
        }.start()
    }

    /**
     * Clearing this flag means no local changes are waiting for upload; both getEvent and the
     * counter in checkChangeList end by calling this.
     */
    val changePreference = {
        (activity as BaseActivity).preferenceManager
            .edit().putBoolean("event_other_type_edited", false).apply()
    }

    /**
     * A null time is stored as 0.
     */
    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit()
            .putLong("event_other_type_time", time ?: 0).apply()
    }

    /**
     * Inserts every record as a new Event without looking up existing rows and without deleting
     * anything; the user id falls back to the current user when idUser is null. An unparseable
     * startDate or endDate makes the !! throw and stops the remaining inserts.
     */
    fun saveOthers(data: Array<EventOtherTypeResponseData>, idUser: Long? = null) {
        Thread {
            data.forEach {
                baseActivity.userViewModel.insertEvent.invoke(
                    Event(
                        idUser = idUser ?: UserHelper(activity).userId,
                        idServer = it.id,
                        name_of_event = it.name,
                        type_of_event = Event.OTHER_TYPE,
                        date_of_event =
                        DateUtils().getDateAsString(
                            DateUtils().getDateFromString(
                                it.startDate,
                                "yyyy-MM-dd"
                            )!!, "dd.MM.yyyy"
                        ),
                        date_end_of_event = it.endDate?.let { data ->
                            DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    data, "yyyy-MM-dd"
                                )!!,
                                "dd.MM.yyyy"
                            )
                        },
                        event_start_time = it.startTime?.let { data ->
                            DateUtils().convertTimeFormatToHHMM(
                                data
                            )
                        },
                        event_end_time = it.endTime?.let { data ->
                            DateUtils().convertTimeFormatToHHMM(
                                data
                            )
                        },
                        remind = it.notification,
                        is_online = it.online,
                        localization = it.place,
                        url_of_event = it.url,
                        url_twitter = it.twitter,
                        notes = it.notes,
                        language = it.language
                    ), activity
                )
            }
        }.start()
    }

    /**
     * For example, with two edited rows and one deleted row the counter goes from 1 to 4 in the
     * loop and to 3 when the loop finishes, then each successful callback takes one away until the
     * third brings it to 0. A callback reporting failure does not decrement, so the flag stays
     * set.
     */
    fun checkChangeList() {
        // pending server requests; the edited flag is cleared once all of them have completed
        // starts at one for the counting loop itself, released when the loop has finished
        val numberOfItems = AtomicInteger(1)
        object : UserRetrofit(activity) {
            // Stores the current version name and hands control to the new-version screen; the
            // counter is left untouched.
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager
                    .edit()
                    .putString("version", activity.getString(R.string.versionName))
                    .apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            override fun eventOtherTypeAdd(
                event: Event,
                response: AddOrChangeEventOtherTypeResponse?,
                isAdded: Boolean
            ) {
                if (isAdded) {
                    val result: AddEventOtherTypeResultDataResponse? =
                        response?.getDataClass(
                            baseActivity,
                            AddEventOtherTypeResultDataResponse::class.java
                        )
                    // Replacing the idServer of -1 with the server id means the next run sends
                    // this row as a change, not a new add. A null result makes the !! throw inside
                    // the callback before the counter is decremented.
                    event.idServer = result?.id!!
                    event.isEdited = false
                    // The database write runs on its own thread, so the counter can reach zero and
                    // clear the flag before the write has finished.
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference.invoke()
                }
            }

            override fun eventOtherTypeChanged(
                event: Event,
                response: AddOrChangeEventOtherTypeResponse?,
                isChanged: Boolean
            ) {
                if (isChanged) {
                    event.isEdited = false
                    Thread {
                        baseActivity.userRepositories.insertEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference.invoke()
                }
            }

            // The local row is removed only after the server confirms the deletion.
            override fun eventDeleted(event: Event, deleted: Boolean) {
                if (deleted) {
                    Thread {
                        baseActivity.userRepositories.deleteEvent(event)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0)
                        changePreference.invoke()
                }
            }

        }.run {
            Thread {
                // Inside run, the bare calls to deleteEventOtherType, addEventOtherType and
                // changeEventOtherType go to the UserRetrofit object, so the activity has to be
                // reached through the qualified this.
                this@EventOtherTypeServer.baseActivity.userViewModel.getAllOtherTypeEvents.invoke()!!.forEach {
                    // An event that is both deleted and edited is only sent as a deletion.
                    if (it.isDelete) {
                        numberOfItems.incrementAndGet()
                        deleteEventOtherType(it)
                    } else if (it.isEdited) {
                        numberOfItems.incrementAndGet()
                        // An idServer of -1 marks a row that has never reached the server, so it
                        // needs an add rather than a change.
                        if (it.idServer == -1L)
                            addEventOtherType(it)
                        else
                            changeEventOtherType(it)
                    }
                }
                // Releases the unit held for the loop. If nothing was pending, this step alone
                // clears the flag, and holding the unit stops an early callback from reaching zero
                // before all requests are counted.
                if (numberOfItems.decrementAndGet() == 0)
                    changePreference.invoke()
            }.start()
        }

    }
}
