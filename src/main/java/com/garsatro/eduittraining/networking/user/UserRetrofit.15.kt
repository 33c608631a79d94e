package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupType
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupTypeResponse
import com.garsatro.eduittraining.models.EventMeetupTypePostData
import com.garsatro.eduittraining.models.EventOtherTypeResponse
import com.garsatro.eduittraining.networking.write.event.EventOtherTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Request methods for event meetup types and other events, and their response handling.
abstract class UserRetrofit(
    val context: Context,
    private val retrofit: UserInterface,
    val baseActivity: BaseActivity) : ClassUserRetrofitResult() {
    private val GROUP_DATE_FORMAT = "dd.MM.yyyy"


    /**
     * Sends a new meetup-type event to the server, or reports it locally when the request cannot
     * or must not be made. Every path except "newApiVersion" ends in exactly one
     * eventMeetupTypeAdd call. Returns this for chaining; the result arrives asynchronously.
     */
    fun addEventMeetupType(event: Event) : UserRetrofit{

        // When no request is allowed, the result callback runs synchronously, before this method
        // returns.
        if(!checkCanDoRequest()) {
            eventMeetupTypeAdd(event)
        } else {
            // A missing or empty token skips the request and reports the event as not sent.
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                // A date that does not parse makes getDateFromString return null. The !! then
                // throws inside this try, and the catch reports the add with no response, just as
                // a network failure would.
                try {
                    // Dates are stored locally as dd.MM.yyyy and sent as yyyy-MM-dd. The optional
                    // end date and the times are sent as null when empty, so only date_of_event is
                    // required to parse. The payload is wrapped by MagicClassEncrypt before it is
                    // posted.
                    retrofit.postAddEventMeetupType(
                        AddOrChangeEventMeetupType(
                            MagicClassEncrypt(
                                baseActivity,
                                EventMeetupTypePostData(
                                    title = event.name_of_event,
                                    date = DateUtils().getDateAsString(DateUtils().getDateFromString(
                                        event.date_of_event, GROUP_DATE_FORMAT
                                        )!!, "yyyy-MM-dd"),
                                    start_time = if(event.event_start_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!),
                                    end_date = if(event.date_end_of_event.isNullOrEmpty()) null else DateUtils().getDateAsString(DateUtils().getDateFromString(
                                        event.date_end_of_event!!, GROUP_DATE_FORMAT
                                    )!!, "yyyy-MM-dd"),
                                    end_time = if(event.event_end_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!),
                                    is_online = event.is_online,
                                    localization = event.localization,
                                    url_of_event = event.url_of_event,
                                    url_university = event.url_twitter,
                                    notes = event.notes,
                                    remind = event.remind,
                                    id_facebook_event = event.sourceId,
                                    language = event.language,
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEventMeetupTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventMeetupTypeResponse>,
                            response: Response<AddOrChangeEventMeetupTypeResponse>
                        ) {
                            // The maintenance flag is checked before everything else, even on a
                            // non-2xx response. The user is shown the technical-works message and
                            // the add callback gets no body, so it is treated as not sent.
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventMeetupTypeAdd(event)
                            } else {
                                // On "newApiVersion", newVersion() is the only reaction and
                                // eventMeetupTypeAdd is never called for this request. A caller
                                // waiting for the add result gets nothing back.
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    // Success needs both a 2xx code and a body whose message is
                                    // "ok" in any case, so "OK" passes too. A missing body always
                                    // ends up in the false branch.
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventMeetupTypeAdd(event, response.body(), true)
                                    } else {
                                        eventMeetupTypeAdd(event, response.body(), false)
                                    }
                                }
                            }
                        }

                        // Transport errors and unparseable bodies come here. The event is reported
                        // with no response, as in the offline case.
                        override fun onFailure(
                            call: Call<AddOrChangeEventMeetupTypeResponse>, t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            eventMeetupTypeAdd(event)
                        }

                    })
                } catch (e: Exception) {
                    e.message
                    eventMeetupTypeAdd(event)
                }
            } else {
                eventMeetupTypeAdd(event)
            }
        }
        return this
    }

    /**
     * Same flow as addEventMeetupType, but it updates the server copy identified by event.idServer
     * and reports through eventMeetupTypeChanged.
     */
    fun changeEventMeetupType(event: Event) : UserRetrofit{
        if(!checkCanDoRequest()) {
            eventMeetupTypeChanged(event)
        } else {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                try {
                    retrofit.putEditEventMeetupType(
                        id = event.idServer,
                        data = AddOrChangeEventMeetupType(
                            MagicClassEncrypt(
                                baseActivity,
                                EventMeetupTypePostData(
                                    title = event.name_of_event,
                                    date = DateUtils().getDateAsString(DateUtils().getDateFromString(
                                        event.date_of_event, GROUP_DATE_FORMAT
                                    )!!, "yyyy-MM-dd"),
                                    start_time = if(event.event_start_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!),
                                    end_date = if(event.date_end_of_event.isNullOrEmpty()) null else DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, GROUP_DATE_FORMAT)!!, "yyyy-MM-dd"),
                                    end_time = if(event.event_end_time.isNullOrEmpty()) null else DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!),
                                    is_online = event.is_online,
                                    localization = event.localization,
                                    url_of_event = event.url_of_event,
                                    url_university = event.url_twitter,
                                    notes = event.notes,
                                    remind = event.remind,
                                    id_facebook_event = event.sourceId,
                                    language = event.language,
                                )
                            ).encryptData()
                        )
                    ).enqueue(object :
                        Callback<AddOrChangeEventMeetupTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventMeetupTypeResponse>,
                            response: Response<AddOrChangeEventMeetupTypeResponse>
                        ) {
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventMeetupTypeChanged(event)
                            } else {
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventMeetupTypeChanged(event, response.body(), true)
                                    } else {
                                        eventMeetupTypeChanged(event, response.body(), false)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeEventMeetupTypeResponse>, t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            eventMeetupTypeChanged(event)
                        }

                    })
                } catch (e: Exception) {
                    e.message
                    eventMeetupTypeChanged(event)
                }
            } else {
                eventMeetupTypeChanged(event)
            }
        }
        return this
    }

    /**
     * Deletes the server copy identified by event.idServer. Every path reports through
     * eventDeleted with a success flag; "newApiVersion" is the only path that reports nothing.
     */
    fun deleteEventMeetupType(event: Event) : UserRetrofit{
        if(!checkCanDoRequest()) {
            eventDeleted(event, false)
        } else {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                try {
                    retrofit.deleteEditEventMeetupType(
                        id = event.idServer
                    ).enqueue(object : Callback<AddOrChangeEventMeetupTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventMeetupTypeResponse>,
                            response: Response<AddOrChangeEventMeetupTypeResponse>
                        ) {
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventDeleted(event, false)
                            } else {
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventDeleted(event, true)
                                    } else {
                                        eventDeleted(event, false)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeEventMeetupTypeResponse>, t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            eventDeleted(event, false)
                        }

                    })
                } catch (e: Exception) {
                    e.message
                    eventDeleted(event, false)
                }
            } else {
                eventDeleted(event, true)
            }
        }
        return this
    }

    /**
     * Fetches events of the other type. time is passed through unchanged to
     * EventOtherTypeServer.getEvent. Unlike the methods above, this one has no try/catch around
     * building or enqueuing the request.
     */
    fun getEventsOtherType(time: Long){
        if(!checkCanDoRequest()) {
            eventOtherTypeResults()
        } else {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")
            if (userToken != null && userToken.isNotEmpty()) {
                retrofit.getGetEventsOtherType()
                    .enqueue(object : Callback<EventOtherTypeResponse> {
                        override fun onResponse(
                            call: Call<EventOtherTypeResponse>,
                            response: Response<EventOtherTypeResponse>
                        ) {
                            if(response.body()?.status == "break"){
                                messageTechnicalWorks(baseActivity)
                                eventOtherTypeResults()
                            } else {
                                if(response.body()?.message == "newApiVersion"){
                                    newVersion()
                                } else {
                                    // eventOtherTypeResults(true) is called before the body is
                                    // handed to EventOtherTypeServer, so listeners hear of success
                                    // before getEvent has run.
                                    if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                        eventOtherTypeResults(true)
                                        // This throws ClassCastException when context is not an
                                        // Activity. That would happen in the callback, outside any
                                        // catch.
                                        val server = EventOtherTypeServer(context as Activity)
                                        // The body cannot be null here, because the message check
                                        // above already required one.
                                        server.getEvent(response.body()!!, time)
                                    } else {
                                        eventOtherTypeResults()
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<EventOtherTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventOtherTypeResults()
                        }
                    })
            } else {
                eventOtherTypeResults()
            }
        }
    }
}
