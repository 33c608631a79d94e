package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceType
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceTypeResponse
import com.garsatro.eduittraining.models.EventConferenceTypePostData
import com.garsatro.eduittraining.models.EventMeetupTypeResponse
import com.garsatro.eduittraining.networking.write.event.EventMeetupTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each request method reports its outcome through an inherited result callback on every path
 * except a "newApiVersion" reply, which only calls newVersion().
 */
abstract class UserRetrofit(private val context: Context, private val retrofit: UserInterface, private val baseActivity: BaseActivity) : ClassUserRetrofitResult() {


    //Wydarzenia - typy wydarzeń - konferencje
    fun addEventConferenceType( event: Event) :UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            // The token is only checked for presence here; it is not passed into the request.
            if (!token.isNullOrEmpty()) {
                try {
                    // Dates go from "dd.MM.yyyy" to "yyyy-MM-dd" and times through
                    // convertTimeFormatToHHMMSS. Empty or null optional end date, start time and
                    // end time are sent as null. An unparseable date fails the !! and lands in the
                    // catch below.
                    val addEventConferenceTypePostData = EventConferenceTypePostData(event.name_of_event,  DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),  if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_start_time!!) else null,if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null, if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_end_time!!) else null, event.is_online,
                        event.localization, event.url_of_event,event.url_twitter, event.notes, event.remind, event.sourceId, event.language)
                    // The plain post data is never sent; only its encrypted form is wrapped in the
                    // request body.
                    val magicAddEventConferenceTypePostData = MagicClassEncrypt(baseActivity, addEventConferenceTypePostData).encryptData()
                    val addEventConferenceTypes = AddOrChangeEventConferenceType(magicAddEventConferenceTypePostData)
                    retrofit.postAddEventConferenceType(addEventConferenceTypes).enqueue(object : Callback<AddOrChangeEventConferenceTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventConferenceTypeResponse>,
                            response: Response<AddOrChangeEventConferenceTypeResponse>
                        ) {
                            // A null body makes these equals checks false, so an empty reply falls
                            // through to the final else.
                            if (response.body()?.status.equals("break")) {
                                messageTechnicalWorks(baseActivity)
                                // Maintenance reply: after the notice, the callback gets the event
                                // alone, without a response body.
                                eventConferenceTypeAdd(event)
                            } else if (response.body()?.message.equals("newApiVersion")) {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                                eventConferenceTypeAdd( event, response.body(), true)
                            } else {
                                eventConferenceTypeAdd( event, response.body(), false)
                            }
                        }
                        override fun onFailure(call: Call<AddOrChangeEventConferenceTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventConferenceTypeAdd( event)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    // Any exception while building or encrypting the payload is reported like a
                    // network failure, with the event alone.
                    eventConferenceTypeAdd( event)
                }
            } else {
                eventConferenceTypeAdd( event)
            }
        } else {
            eventConferenceTypeAdd( event)
        }
        // Returns at once: enqueue is asynchronous, so the result arrives later through
        // eventConferenceTypeAdd.
        return this
    }

    fun changeEventConferenceType( event: Event) :UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    val changeEventConferenceTypePostData = EventConferenceTypePostData(event.name_of_event,  DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),  if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_start_time!!) else null,if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString( DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null, if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS( event.event_end_time!!) else null, event.is_online,
                        event.localization, event.url_of_event,event.url_twitter, event.notes, event.remind, event.sourceId, event.language)
                    val magicChangeEventConferenceTypePostData = MagicClassEncrypt(baseActivity, changeEventConferenceTypePostData).encryptData()
                    val changeEventConferenceTypes = AddOrChangeEventConferenceType(magicChangeEventConferenceTypePostData)
                    // The server copy is addressed by event.idServer, not by a local id.
                    retrofit.putEditEventConferenceType(event.idServer, changeEventConferenceTypes).enqueue(object : Callback<AddOrChangeEventConferenceTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventConferenceTypeResponse>,
                            response: Response<AddOrChangeEventConferenceTypeResponse>
                        ) {
                            if (response.body()?.status.equals("break")) {
                                messageTechnicalWorks(baseActivity)
                                eventConferenceTypeChanged( event)
                            } else if (response.body()?.message.equals("newApiVersion")) {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                                eventConferenceTypeChanged( event, response.body(), true)
                            } else {
                                eventConferenceTypeChanged( event,  response.body(), false)
                            }
                        }
                        override fun onFailure(call: Call<AddOrChangeEventConferenceTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventConferenceTypeChanged( event)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    eventConferenceTypeChanged( event)
                }
            } else {
                eventConferenceTypeChanged( event)
            }
        } else {
            eventConferenceTypeChanged( event)
        }
        return this
    }

    fun deleteEventConferenceType( event: Event) :UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // Deletion sends no payload, only the server id.
                    retrofit.deleteEditEventConferenceType(event.idServer).enqueue(object : Callback<AddOrChangeEventConferenceTypeResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEventConferenceTypeResponse>,
                            response: Response<AddOrChangeEventConferenceTypeResponse>
                        ) {
                            if (response.body()?.status.equals("break")) {
                                messageTechnicalWorks(baseActivity)
                                eventDeleted( event, false)
                            } else if (response.body()?.message.equals("newApiVersion")) {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                                eventDeleted( event, true)
                            } else {
                                eventDeleted( event, false)
                            }
                        }
                        override fun onFailure(call: Call<AddOrChangeEventConferenceTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventDeleted( event, false)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    eventDeleted( event, false)
                }
            } else {
                // Without a stored token the event is reported as deleted (true), unlike the other
                // paths that do not reach the server, which pass false.
                eventDeleted( event, true)
            }
        } else {
            eventDeleted( event, false)
        }
        return this
    }

    fun getEventsMeetupType( time: Long) {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                retrofit.getEventsMeetupType.enqueue(object : Callback<EventMeetupTypeResponse> {
                    override fun onResponse(call: Call<EventMeetupTypeResponse>, response: Response<EventMeetupTypeResponse>) {
                        if (response.body()?.status.equals("break")) {
                            messageTechnicalWorks(baseActivity)
                        } else if (response.body()?.message.equals("newApiVersion")) {
                            newVersion()
                        } else if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT).equals("ok")) {
                            // Success is reported before the response is handed on for processing.
                            eventMeetupTypeResults(true)
                            // context must be an Activity. Nothing catches a failed cast here
                            // because this method has no try block. The time argument is passed
                            // through unchanged.
                            EventMeetupTypeServer(context as Activity).getEvent(response.body() as EventMeetupTypeResponse, time)
                        } else {
                            eventMeetupTypeResults()
                        }
                    }
                    override fun onFailure(call: Call<EventMeetupTypeResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        eventMeetupTypeResults()
                    }
                })
            } else {
                // A missing token or a refused request both report a failure through the
                // no-argument callback.
                eventMeetupTypeResults()
            }
        } else {
            eventMeetupTypeResults()
        }
    }

}
