package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddOrChangeEventOtherType
import com.garsatro.eduittraining.models.AddOrChangeEventOtherTypeResponse
import com.garsatro.eduittraining.models.EventOtherTypePostData
import com.garsatro.eduittraining.models.EventTrainingTypeResponse
import com.garsatro.eduittraining.networking.write.event.EventTrainingTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Sends the user's event requests to the server and reports their results.
abstract class UserRetrofit(private val context: Context) : ClassUserRetrofitResult() {

    /**
     * Both lateinit fields must be assigned before any request method runs; reading either one
     * while unassigned throws.
     */
    private lateinit var retrofit: UserInterface
    private lateinit var baseActivity: BaseActivity

    /**
     * Every path ends in exactly one eventOtherTypeAdd call, except a "newApiVersion" reply, which
     * calls only newVersion(). Returns this so calls can be chained.
     */
    fun addEventOtherType(event: Event): UserRetrofit {
        // When no request may be made, the event is passed on without any server response.
        if(checkCanDoRequest().not()){ eventOtherTypeAdd(event) }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                try {
                    // Dates are turned from "dd.MM.yyyy" into "yyyy-MM-dd", and times go through
                    // convertTimeFormatToHHMMSS. Empty optional fields are sent as null rather
                    // than converted. An unparsable date makes the !! throw, which the catch below
                    // turns into a result with no request sent.
                    val data = AddOrChangeEventOtherType(MagicClassEncrypt(baseActivity, EventOtherTypePostData(event.name_of_event, DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"), if(event.event_start_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) }, if(event.date_end_of_event.isNullOrEmpty()){ null }else{ DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") }, if(event.event_end_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) }, event.is_online, event.localization, event.url_of_event, event.url_twitter, event.notes, event.remind, event.language)).encryptData())

                    retrofit.postAddEventOtherType(data).enqueue(object : Callback<AddOrChangeEventOtherTypeResponse>{
                        override fun onResponse(call: Call<AddOrChangeEventOtherTypeResponse>, response: Response<AddOrChangeEventOtherTypeResponse>) {
                            when {
                                // "break" is checked first, so a maintenance reply is never taken
                                // as success, whatever its message says.
                                response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventOtherTypeAdd(event) }
                                response.body()?.message == "newApiVersion" -> { newVersion() }
                                // The match ignores case, so "OK" and "ok" both count as success.
                                // Success also needs a 2xx status.
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventOtherTypeAdd(event, response.body(), true) }
                                else -> { eventOtherTypeAdd(event, response.body(), false) }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeEventOtherTypeResponse>, t: Throwable) {
                            // A network or conversion failure still reports the event, just
                            // without a response body.
                            Log.d("Error", t.message.toString())
                            eventOtherTypeAdd(event)
                        }

                    })
                }catch (e: Exception) {
                    // A failure while building or encrypting the payload reports the event without
                    // sending anything.
                    e.message
                    eventOtherTypeAdd(event)
                }
            }else { eventOtherTypeAdd(event) }
        }
        return this
    }

    /**
     * Follows the same outcome rules as addEventOtherType, but sends a PUT to the event's
     * idServer.
     */
    fun changeEventOtherType(event: Event): UserRetrofit {
        if(checkCanDoRequest().not()){ eventOtherTypeChanged(event) }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                try {
                    val data = AddOrChangeEventOtherType(MagicClassEncrypt(baseActivity, EventOtherTypePostData(event.name_of_event, DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_of_event, "dd.MM.yyyy")!!, "yyyy-MM-dd"), if(event.event_start_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_start_time!!) }, if(event.date_end_of_event.isNullOrEmpty()){ null }else{ DateUtils().getDateAsString(DateUtils().getDateFromString(event.date_end_of_event!!, "dd.MM.yyyy")!!, "yyyy-MM-dd") }, if(event.event_end_time.isNullOrEmpty()){ null }else{ DateUtils().convertTimeFormatToHHMMSS(event.event_end_time!!) }, event.is_online, event.localization, event.url_of_event, event.url_twitter, event.notes, event.remind, event.language)).encryptData())

                    retrofit.putEditEventOtherType(event.idServer, data).enqueue(object : Callback<AddOrChangeEventOtherTypeResponse>{
                        override fun onResponse(call: Call<AddOrChangeEventOtherTypeResponse>, response: Response<AddOrChangeEventOtherTypeResponse>) {
                            when {
                                response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventOtherTypeChanged(event) }
                                response.body()?.message == "newApiVersion" -> { newVersion() }
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventOtherTypeChanged(event, response.body(), true) }
                                else -> { eventOtherTypeChanged(event, response.body(), false) }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeEventOtherTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventOtherTypeChanged(event)
                        }
                    })
                }catch (e: Exception) {
                    e.message
                    eventOtherTypeChanged(event)
                }
            }else { eventOtherTypeChanged(event) }
        }
        return this
    }

    /**
     * Deletion counts as done only on an "ok" reply. Any break, failure or exception reports
     * false.
     */
    fun deleteEventOtherType(event: Event): UserRetrofit {
        if(checkCanDoRequest().not()){ eventDeleted(event, false) }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                try {
                    retrofit.deleteEditEventOtherType(event.idServer).enqueue(object : Callback<AddOrChangeEventOtherTypeResponse>{
                        override fun onResponse(call: Call<AddOrChangeEventOtherTypeResponse>, response: Response<AddOrChangeEventOtherTypeResponse>) {
                            when {
                                response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventDeleted(event, false) }
                                response.body()?.message == "newApiVersion" -> { newVersion() }
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventDeleted(event, true) }
                                else -> { eventDeleted(event, false) }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeEventOtherTypeResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            eventDeleted(event, false)
                        }
                    })
                }catch (e: Exception) {
                    e.message
                    eventDeleted(event, false)
                }
            }else { eventDeleted(event, true) }
        }
        return this
    }


    /**
     * The time value is passed through unchanged to EventTrainingTypeServer.getEvent. Unlike the
     * other methods, this one has no try/catch around the call.
     */
    fun getEventsTrainingType(time: Long){
        if(checkCanDoRequest().not()){ eventTrainingTypeResults() }else {
            if(baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty().not()){
                retrofit.getGetEventsTrainingType().enqueue(object : Callback<EventTrainingTypeResponse>{
                    override fun onResponse(call: Call<EventTrainingTypeResponse>, response: Response<EventTrainingTypeResponse>) {
                        when {
                            response.body()?.status == "break" -> { messageTechnicalWorks(baseActivity); eventTrainingTypeResults() }
                            response.body()?.message == "newApiVersion" -> { newVersion() }
                            // The body is non-null here because the message check above passed.
                            // The context must be an Activity for this cast to succeed.
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> { eventTrainingTypeResults(true); EventTrainingTypeServer(context as Activity).getEvent(response.body()!!, time) }
                            else -> { eventTrainingTypeResults() }
                        }
                    }

                    override fun onFailure(call: Call<EventTrainingTypeResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        eventTrainingTypeResults()
                    }

                })
            }else { eventTrainingTypeResults() }
        }
    }
}
