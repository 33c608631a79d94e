package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddOrChangeEventExamType
import com.garsatro.eduittraining.models.AddOrChangeEventExamTypeResponse
import com.garsatro.eduittraining.models.EventConferenceTypeResponse
import com.garsatro.eduittraining.models.EventExamTypePostData
import com.garsatro.eduittraining.networking.write.event.EventConferenceTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Request methods that add, change and delete event exam types and load
 * conference event types, with their response callbacks.
 */
abstract class UserRetrofit(activity: BaseActivity?) : ClassUserRetrofitResult() {

    private val context: Context
    private val retrofit: UserInterface
    private val baseActivity: BaseActivity

    /**
     * Every path ends in exactly one eventExamTypeAdd call, except "newApiVersion". The result
     * arrives later through that callback; the returned this carries no outcome.
     */
    fun addEventExamType(event: Event): UserRetrofit {
        if (checkCanDoRequest()) {
            // Only the token's presence is checked here: a null or empty value skips the request.
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // The date is re-formatted from "dd.MM.yyyy" to "yyyy-MM-dd" (day.month.year
                    // with dots becomes year-month-day with dashes). The `!!` throws when the date
                    // does not parse, and the catch below turns that into a plain
                    // eventExamTypeAdd(event) with no response.
                    retrofit.postAddEventExamType(AddOrChangeEventExamType(MagicClassEncrypt(baseActivity,
                            EventExamTypePostData(
                                    event.name_of_event,
                                    DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event,
                                            "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if (!event.event_start_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                    if (!event.date_end_of_event.isNullOrEmpty())
                                        DateUtils().getDateAsString(DateUtils().getDateFromString(
                                                event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                    if (!event.event_end_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                    event.is_online, event.localization, event.url_of_event, event.notes,
                                    event.remind, event.result_max_val, event.actual_result, event.actual_result_completed,
                                    event.language
                            )).encryptData()))
                            .enqueue(object : Callback<AddOrChangeEventExamTypeResponse> {
                                override fun onResponse(call: Call<AddOrChangeEventExamTypeResponse?>,
                                        response: Response<AddOrChangeEventExamTypeResponse?>) {
                                    when {
                                        // A "break" status is checked first, so it wins even over
                                        // a successful response whose message is "ok"; the caller
                                        // is then told of no result.
                                        response.body()?.status == "break" -> {
                                            messageTechnicalWorks(baseActivity)
                                            eventExamTypeAdd(event)
                                        }
                                        // Only on "newApiVersion" is no result callback made, so
                                        // the caller hears nothing back for this request; the
                                        // match is case-sensitive, unlike the "ok" check.
                                        response.body()?.message == "newApiVersion" -> {
                                            newVersion()
                                        }
                                        // The "ok" match ignores case, but the HTTP status must
                                        // also be 2xx; any other body, or no body at all, falls
                                        // through to the failure branch.
                                        response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                            eventExamTypeAdd(event, response.body(), true)
                                        }
                                        else -> {
                                            eventExamTypeAdd(event, response.body(), false)
                                        }
                                    }
                                }

                                // Network or parse failures carry no response body, so the short
                                // overload is used; t.message may be null and is logged as the
                                // text "null".
                                override fun onFailure(call: Call<AddOrChangeEventExamTypeResponse?>, t: Throwable) {
                                    Log.d("Error", t.message.toString())
                                    eventExamTypeAdd(event)
                                }
                            })
                } catch (e: Exception) {
                    // Any exception thrown while the body is built or the call is enqueued is
                    // reported the same way as having no token.
                    e.message
                    eventExamTypeAdd(event)
                }
            } else {
                eventExamTypeAdd(event)
            }
        } else {
            eventExamTypeAdd(event)
        }
        // Returned before the callback runs, since enqueue is asynchronous.
        return this
    }

    /**
     * Mirrors addEventExamType, reporting through eventExamTypeChanged instead.
     */
    fun changeEventExamType(event: Event): UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // The event is sent to the server under its idServer; the body is built
                    // exactly as in addEventExamType, so a change to one must be mirrored in the
                    // other.
                    retrofit.putEditEventExamType(event.idServer, AddOrChangeEventExamType(MagicClassEncrypt(baseActivity,
                            EventExamTypePostData(event.name_of_event,
                                    DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event,
                                            "dd.MM.yyyy")!!, "yyyy-MM-dd"),
                                    if (!event.event_start_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) else null,
                                    if (!event.date_end_of_event.isNullOrEmpty())
                                        DateUtils().getDateAsString(DateUtils().getDateFromString(
                                                event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") else null,
                                    if (!event.event_end_time.isNullOrEmpty())
                                        DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) else null,
                                    event.is_online, event.localization, event.url_of_event, event.notes,
                                    event.remind, event.result_max_val, event.actual_result, event.actual_result_completed,
                                    event.language
                            )).encryptData()))
                            .enqueue(object : Callback<AddOrChangeEventExamTypeResponse> {
                                override fun onResponse(call: Call<AddOrChangeEventExamTypeResponse?>,
                                        response: Response<AddOrChangeEventExamTypeResponse?>) {
                                    when {
                                        response.body()?.status == "break" -> {
                                            messageTechnicalWorks(baseActivity)
                                            eventExamTypeChanged(event)
                                        }
                                        response.body()?.message == "newApiVersion" -> {
                                            newVersion()
                                        }
                                        response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                            eventExamTypeChanged(event, response.body(), true)
                                        }
                                        else -> {
                                            eventExamTypeChanged(event, response.body(), false)
                                        }
                                    }
                                }

                                override fun onFailure(call: Call<AddOrChangeEventExamTypeResponse?>, t: Throwable) {
                                    Log.d("Error", t.message.toString())
                                    eventExamTypeChanged(event)
                                }
                            })
                } catch (e: Exception) {
                    e.message
                    eventExamTypeChanged(event)
                }
            } else {
                eventExamTypeChanged(event)
            }
        } else {
            eventExamTypeChanged(event)
        }
        return this
    }

    /**
     * Every outcome except "newApiVersion" reports through eventDeleted with a plain success flag.
     */
    fun deleteEventExamType(event: Event): UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                try {
                    // Only idServer is sent; no encrypted body goes with a delete.
                    retrofit.deleteEditEventExamType(event.idServer)
                            .enqueue(object : Callback<AddOrChangeEventExamTypeResponse> {
                                override fun onResponse(call: Call<AddOrChangeEventExamTypeResponse?>,
                                        response: Response<AddOrChangeEventExamTypeResponse?>) {
                                    when {
                                        response.body()?.status == "break" -> {
                                            messageTechnicalWorks(baseActivity)
                                            eventDeleted(event, false)
                                        }
                                        response.body()?.message == "newApiVersion" -> {
                                            newVersion()
                                        }
                                        response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                            eventDeleted(event, true)
                                        }
                                        else -> {
                                            eventDeleted(event, false)
                                        }
                                    }
                                }

                                override fun onFailure(call: Call<AddOrChangeEventExamTypeResponse?>, t: Throwable) {
                                    Log.d("Error", t.message.toString())
                                    eventDeleted(event, false)
                                }
                            })
                } catch (e: Exception) {
                    e.message
                    eventDeleted(event, false)
                }
            } else {
                // With no stored token the delete is reported as done (true), unlike the case
                // where no request may be made, which reports false.
                eventDeleted(event, true)
            }
        } else {
            eventDeleted(event, false)
        }
        return this
    }

    /**
     * time is passed on untouched to EventConferenceTypeServer.getEvent. Unlike the other
     * requests, there is no try/catch around enqueue here.
     */
    fun getEventsConferenceType(time: Long) {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            if (!token.isNullOrEmpty()) {
                retrofit.getGetEventsConferenceType()
                        .enqueue(object : Callback<EventConferenceTypeResponse> {
                            override fun onResponse(call: Call<EventConferenceTypeResponse?>, response: Response<EventConferenceTypeResponse?>) {
                                when {
                                    response.body()?.status == "break" -> {
                                        messageTechnicalWorks(baseActivity)
                                        eventConferenceTypeResults()
                                    }
                                    response.body()?.message == "newApiVersion" -> {
                                        newVersion()
                                    }
                                    response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                        // The success callback fires before the body is handed on
                                        // for processing, so listeners see true before getEvent
                                        // has run.
                                        eventConferenceTypeResults(true)
                                        // The body is non-null here because its message matched
                                        // "ok"; getContext() must be an Activity, or the cast
                                        // throws.
                                        EventConferenceTypeServer(getContext() as Activity).getEvent(response.body()!!, time)
                                        return
                                    }
                                    else -> {
                                        eventConferenceTypeResults()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<EventConferenceTypeResponse?>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                eventConferenceTypeResults()
                            }
                        })
            } else {
                eventConferenceTypeResults()
            }
        } else {
            eventConferenceTypeResults()
        }
    }

}
