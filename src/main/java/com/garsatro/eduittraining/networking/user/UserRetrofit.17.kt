package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingType
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingTypeResponse
import com.garsatro.eduittraining.models.EventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.EventTrainingTypePostData
import com.garsatro.eduittraining.networking.write.event.EventJobInterviewTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each request method reports through exactly one callback inherited from ClassUserRetrofitResult,
 * except on newApiVersion, where only newVersion() runs.
 */
abstract class UserRetrofit : ClassUserRetrofitResult() {
    /**
     * context, baseActivity and retrofit are lateinit, so they must be assigned before any request
     * method runs, or access throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set
    lateinit var baseActivity: BaseActivity
        private set
    private lateinit var retrofit: UserInterface

    /**
     * Returns at once; the outcome reaches eventTrainingTypeAdd later. Calls with only the event
     * mean no usable server answer; calls with a body and a flag carry the server reply and
     * whether it was accepted.
     */
    fun addEventTrainingType(event: Event): UserRetrofit
    {
        // When checkCanDoRequest() is false, nothing is sent and the event is reported without a
        // server response.
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            // A null or empty token skips the request, the same as when no request can be made.
            if (!token.isNullOrEmpty()) {
                try {
                    // Dates are sent as "yyyy-MM-dd" after parsing the stored "dd.MM.yyyy". If
                    // parsing returns null, the !! throws and the catch below reports the event
                    // with no response. Empty start time, end date or end time are sent as null.
                    retrofit
                        .postAddEventTrainingType(
                            AddOrChangeEventTrainingType(
                                encryptString = MagicClassEncrypt(
                                    context = baseActivity,
                                    data = EventTrainingTypePostData(
                                        event_title = event.name_of_event,
                                        event_date = DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                        event_start_time = if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                        event_end_date = if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                        event_end_time = if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                        online = event.is_online,
                                        localization = event.localization,
                                        event_url = event.url_of_event,
                                        colleague_url = event.url_twitter,
                                        notice = event.notes,
                                        notice_day = event.remind,
                                        serverExtId = event.sourceId,
                                        language = event.language
                                    )
                                ).encryptData()
                            )
                        ).enqueue(object : Callback<AddOrChangeEventTrainingTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                response: Response<AddOrChangeEventTrainingTypeResponse>
                            ) {
                                // status "break" is checked before message, so it wins even when
                                // message is also set. The event is still reported, with no body.
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(this@UserRetrofit.baseActivity)
                                    eventTrainingTypeAdd(event)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else {
                                    // Both conditions are required. An HTTP success whose message
                                    // is not "ok" counts as rejected. Lowercasing with Locale.ROOT
                                    // makes "OK" match on every device locale.
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                        eventTrainingTypeAdd(event, response.body(), true)
                                    } else {
                                        eventTrainingTypeAdd(event, response.body(), false)
                                    }
                                }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                t: Throwable
                            ) {
                                // A transport or parsing failure is reported the same way as a
                                // skipped request.
                                Log.d("Error", t.message.toString())
                                eventTrainingTypeAdd(event)
                            }

                        })
                }catch (err: Exception)
                {
                    err.message
                    eventTrainingTypeAdd(event)
                }
            }
            else
            {
                eventTrainingTypeAdd(event)
            }
        }
        else
        {
            eventTrainingTypeAdd(event)
        }
        // Returning this allows chaining. The result is never known at this point.
        return this
    }
    /**
     * Same flow and payload as addEventTrainingType, but sent as an edit of event.idServer.
     * Results go to eventTrainingTypeChanged.
     */
    fun changeEventTrainingType(event: Event): UserRetrofit
    {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    retrofit
                        .putEditEventTrainingType(
                            eventId = event.idServer,
                            AddOrChangeEventTrainingType(
                                encryptString = MagicClassEncrypt(
                                    context = baseActivity,
                                    data = EventTrainingTypePostData(
                                        event_title = event.name_of_event,
                                        event_date = DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                        event_start_time = if(!event.event_start_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                        event_end_date = if(!event.date_end_of_event.isNullOrEmpty()) DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                        event_end_time = if(!event.event_end_time.isNullOrEmpty()) DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                        online = event.is_online,
                                        localization = event.localization,
                                        event_url = event.url_of_event,
                                        colleague_url = event.url_twitter,
                                        notice = event.notes,
                                        notice_day = event.remind,
                                        serverExtId = event.sourceId,
                                        language = event.language
                                    )
                                ).encryptData()
                            )
                        ).enqueue(object : Callback<AddOrChangeEventTrainingTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                response: Response<AddOrChangeEventTrainingTypeResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(this@UserRetrofit.baseActivity)
                                    eventTrainingTypeChanged(event)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                        eventTrainingTypeChanged(event, response.body(), true)
                                    } else {
                                        eventTrainingTypeChanged(event, response.body(), false)
                                    }
                                }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                eventTrainingTypeChanged(event)
                            }

                        })
                }catch (err: Exception)
                {
                    err.message
                    eventTrainingTypeChanged(event)
                }
            }
        }
        else
        {
            eventTrainingTypeChanged(event)
        }
        return this
    }
    /**
     * Only event.idServer is sent. eventDeleted always receives a flag: true only for an "ok"
     * reply or when no token is stored.
     */
    fun deleteEventTrainingType(event: Event): UserRetrofit
    {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    retrofit
                        .deleteEditEventTrainingType(
                            eventId = event.idServer
                        ).enqueue(object : Callback<AddOrChangeEventTrainingTypeResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                response: Response<AddOrChangeEventTrainingTypeResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(this@UserRetrofit.baseActivity)
                                    eventDeleted(event, false)
                                } else if (response.body()?.message == "newApiVersion") {
                                   newVersion()
                                } else {
                                    if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                        eventDeleted(event, true)
                                    } else {
                                        eventDeleted(event, false)
                                    }
                                }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeEventTrainingTypeResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                eventDeleted(event, false)
                            }

                        })
                }catch (err: Exception)
                {
                     err.message
                    eventDeleted(event, false)
                }
            }
            else
            {
                // With no stored token, no request is sent and the deletion is reported as
                // successful.
                eventDeleted(event, true)
            }
        }
        else
        {
            // Unlike the missing-token case, an unavailable request counts as a failed delete.
            eventDeleted(event, false)
        }
        return this
    }

    /**
     * time is passed unchanged to EventJobInterviewTypeServer.getEvent for the fetched events. The
     * result flag reaches eventJobInterviewTypeResults; the call with no argument marks failure.
     */
    fun getEventsJobInterviewType(time: Long) {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                retrofit.getGetEventsJobInterviewType().enqueue(object : Callback<EventJobInterviewTypeResponse> {
                    override fun onResponse(
                        call: Call<EventJobInterviewTypeResponse>,
                        response: Response<EventJobInterviewTypeResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(this@UserRetrofit.baseActivity)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {

                            // body() cannot be null past this check, because a null body makes the
                            // "ok" comparison false. That is why the !! below holds.
                            if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                // Success is reported before getEvent processes the body, so
                                // listeners hear of it before the events are handled.
                                eventJobInterviewTypeResults(true)
                                // context must be an Activity here. This runs outside any try, so
                                // a failed cast propagates from the callback.
                                EventJobInterviewTypeServer(context as Activity).getEvent(response.body()!!, time)
                            } else {
                                eventJobInterviewTypeResults()
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<EventJobInterviewTypeResponse>,
                        err: Throwable
                    ) {
                        Log.d("Error", err.message.toString())
                        eventJobInterviewTypeResults()
                    }

                })

            }else
            {
                eventJobInterviewTypeResults()
            }
        }
        else
        {
            eventJobInterviewTypeResults()
        }
    }
}
