package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddExamResultResponse
import com.garsatro.eduittraining.models.AddExamResults
import com.garsatro.eduittraining.models.EventExamTypeResponse
import com.garsatro.eduittraining.models.ExamResultPostData
import com.garsatro.eduittraining.models.ExamResultsResponse
import com.garsatro.eduittraining.networking.write.ExamResultsServer
import com.garsatro.eduittraining.networking.write.event.EventExamTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses receive each outcome through the ClassUserRetrofitResult callbacks; every call's
 * success or failure is reported through them, not by a return value.
 */
abstract class UserRetrofit(
    private val context: Context?,
    private val retrofit: UserInterface,
    private val baseActivity: BaseActivity
) : ClassUserRetrofitResult() {

    /**
     * Fetches the exam results. The time argument is passed on unchanged to
     * ExamResultsServer.getExamResults together with the response.
     */
    fun getExamResults(time: Long) {
        if (checkCanDoRequest()) {
            val userToken: String? = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                val examResultsResponse = retrofit.getGetExamResults()
                examResultsResponse.enqueue(object : Callback<ExamResultsResponse> {
                    override fun onResponse(call: Call<ExamResultsResponse>, response: Response<ExamResultsResponse>) {
                        val response1 = response.body()?.status
                        // "break" is checked first, so the technical-works notice wins over every
                        // other outcome, including a version mismatch.
                        if (response1 == "break") {
                            messageTechnicalWorks(baseActivity)
                            examResults()
                            return
                        }
                        val message = response.body()?.message
                        // A body of null (common for HTTP errors) makes both checks here fail and
                        // falls through to the failure result. This match is case-sensitive,
                        // unlike the "ok" check below.
                        if (message == "newApiVersion") {
                            // Only newVersion() runs on this path; no examResults callback fires.
                            newVersion()
                            return
                        } else {
                            if (response.isSuccessful) {
                                val status = response.body()?.message?.lowercase()
                                if (status == "ok") {
                                    // Success is reported before the response is handed over for
                                    // storage, so listeners may run before the data is saved.
                                    examResults(true)

                                    // Context must be an Activity at this point. A null or other
                                    // Context throws inside the callback, outside any try.
                                    val s = context as Activity
                                    val repository = ExamResultsServer(s)
                                    val response =  response.body() as ExamResultsResponse
                                    repository.getExamResults(response, time)

                                    return
                                }
                            }

                            examResults()
                        }
                    }

                    override fun onFailure(call: Call<ExamResultsResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        examResults()
                    }
                })
            } else {
                examResults()
            }
        } else {
            examResults()
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    fun addExamResult(examResult: ExamHistory): UserRetrofit {
        if (checkCanDoRequest()) {
            val userToken = baseActivity.preferenceManager.getString("user_token", "")

            if (!userToken.isNullOrEmpty()) {
                // The try covers the casts, encryption and enqueue only. Exceptions thrown later
                // inside the callbacks are not caught here.
                try {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("exam_result_edited", true).apply()
                    // The result is encrypted before posting. Every dot in the date becomes a
                    // dash, and a missing or non-numeric sourceId is sent as 0.
                    val addExamResultData = AddExamResults(MagicClassEncrypt(baseActivity, ExamResultPostData(examResult.date.replace(".", "-"), examResult.sourceId?.toLongOrNull() ?: 0L, examResult.result.toDouble(), examResult.isPassed)).encryptData())
                    val addExamResultResponse = retrofit.postAddExamResult(addExamResultData)
                    addExamResultResponse.enqueue(object : Callback<AddExamResultResponse> {
                        override fun onResponse(call: Call<AddExamResultResponse>, response: Response<AddExamResultResponse>) {
                            val response1 = response.body()?.status
                            if (response1 == "break") {
                                messageTechnicalWorks(baseActivity)
                                examResultAdd(examResult)
                                return
                            }
                            val message = response.body()?.message
                            if (message == "newApiVersion") {
                                newVersion()
                                return
                            } else {
                                if (response.isSuccessful) {
                                    val status = response.body()?.message?.lowercase()
                                    if (status == "ok") {
                                        examResultAdd(examResult, response.body(), true)
                                        return
                                    }
                                }

                                // A non-ok reply still passes the body, which may be null, so
                                // subclasses can read the server's message.
                                examResultAdd(examResult, response.body(), false)
                            }
                        }

                        override fun onFailure(call: Call<AddExamResultResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            examResultAdd(examResult)
                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.message
                    examResultAdd(examResult)
                }
            }
        } else {
            examResultAdd(examResult)
        }

        return this
    }

    /**
     * Deletes the exam result by its server id. A 404 and a missing token both count as a
     * successful deletion.
     */
    fun deleteExamResult(examResult: ExamHistory): UserRetrofit {
        if (checkCanDoRequest()) {
            val userToken: String? = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                try {
                    val deleteExamResultResponse = retrofit.deleteExamResult(examResult.idServer)
                    deleteExamResultResponse.enqueue(object : Callback<AddExamResultResponse> {
                        override fun onResponse(call: Call<AddExamResultResponse>, response: Response<AddExamResultResponse>) {
                            val response1 = response.body()?.status
                            if (response1 == "break") {
                                messageTechnicalWorks(baseActivity)
                                examResultDeleted(examResult, false)
                                return
                            }
                            val message = response.body()?.message
                            if (message == "newApiVersion") {
                                newVersion()
                                return
                            } else {
                                if (response.isSuccessful) {
                                    val daneStatus = response.body()?.message?.lowercase()
                                    if (daneStatus == "ok") {
                                        examResultDeleted(examResult, true)
                                        return
                                    }
                                }

                                // 404 means the server no longer has this record, so the local
                                // deletion is allowed to proceed.
                                if (response.code() == 404) {
                                    examResultDeleted(examResult, true)
                                } else {
                                    examResultDeleted(examResult, false)
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddExamResultResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            examResultDeleted(examResult, false)
                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.message
                    examResultDeleted(examResult, false)
                }
            } else {
                // With no token, the deletion is reported as done. This differs from a failed
                // check or request, which report false.
                examResultDeleted(examResult, true)
            }
        } else {
            examResultDeleted(examResult, false)
        }
        return this
    }

    // Events that already have a server id are changed, the others are added.
    fun addEvent(event: Event) {
        // idServer of -1 or lower marks an event the server has not assigned yet.
        if (event.idServer > -1) {
            // Types 1–6 each have their own edited flag and endpoint. Any other type sets no flag
            // and sends nothing.
            when (event.type_of_event) {
                1 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_exam_type_edited", true).apply()
                    changeEventExamType(event)
                }
                2 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_training_type_edited", true).apply()
                    changeEventTrainingType(event)
                }
                3 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_conference_type_edited", true).apply()
                    changeEventConferenceType(event)
                }
                4 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_meetup_type_edited", true).apply()
                    changeEventMeetupType(event)
                }
                5 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_job_interview_type_edited", true).apply()
                    changeEventJobInterviewType(event)
                }
                6 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_other_type_edited", true).apply()
                    changeEventOtherType(event)
                }
            }
        } else {
            when (event.type_of_event) {
                1 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_exam_type_edited", true).apply()
                    addEventExamType(event)
                }
                2 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_training_type_edited", true).apply()
                    addEventTrainingType(event)
                }
                3 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_conference_type_edited", true).apply()
                    addEventConferenceType(event)
                }
                4 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_meetup_type_edited", true).apply()
                    addEventMeetupType(event)
                }
                5 -> {
                    baseActivity.preferenceManager.edit().putBoolean("event_job_interview_type_edited", true).apply()
                    addEventJobInterviewType(event)
                }
                6 -> {
                    (context as BaseActivity).preferenceManager.edit().putBoolean("event_other_type_edited", true).apply()
                    addEventOtherType(event)
                }
            }
        }
    }

    /**
     * Unlike the other requests, this one does not call checkCanDoRequest or check the token
     * before dispatching. Any such gating is left to the deleteEvent* calls.
     */
    fun deleteEvent(event: Event) {
        when(event.type_of_event) {
            1 -> {
                // The flag is set before the deletion is sent and stays set whatever its outcome.
                baseActivity.preferenceManager.edit().putBoolean("event_exam_type_edited", true).apply()
                deleteEventExamType(event)
            }
            2 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_training_type_edited", true).apply()
                deleteEventTrainingType(event)
            }
            3 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_conference_type_edited", true).apply()
                deleteEventConferenceType(event)
            }
            4 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_meetup_type_edited", true).apply()
                deleteEventMeetupType(event)
            }
            5 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_job_interview_type_edited", true).apply()
                deleteEventJobInterviewType(event)
            }
            6 -> {
                baseActivity.preferenceManager.edit().putBoolean("event_other_type_edited", true).apply()
                deleteEventOtherType(event)
            }
        }
    }

    /**
     * Fetches the exam-type events. It follows the same order as getExamResults: "break", then
     * version, then HTTP success with "ok".
     */
    fun getEventsExamType(time: Long) {
        if (checkCanDoRequest()) {
            val userToken: String? = baseActivity.preferenceManager.getString("user_token", "")
            if (!userToken.isNullOrEmpty()) {
                val examResultsResponse = retrofit.getGetEventsExamType()
                examResultsResponse.enqueue(object : Callback<EventExamTypeResponse> {
                    override fun onResponse(call: Call<EventExamTypeResponse>, response: Response<EventExamTypeResponse>) {
                        val response1 = response.body()?.status
                        if (response1 == "break") {
                            messageTechnicalWorks(baseActivity)
                            eventExamTypeResults()
                            return
                        }
                        val message = response.body()?.message
                        if (message == "newApiVersion") {
                            newVersion()
                            return
                        } else {
                            if (response.isSuccessful) {
                                val status = response.body()?.message?.lowercase()
                                if (status == "ok") {
                                    // Success is reported before EventExamTypeServer stores the
                                    // events.
                                    eventExamTypeResults(true)

                                    // Context must be an Activity; otherwise this throws inside
                                    // the callback.
                                    val s = context as Activity
                                    val repository = EventExamTypeServer(s)
                                    val response =  response.body() as EventExamTypeResponse
                                    repository.getEvent(response, time)

                                    return
                                }
                            }

                            eventExamTypeResults()
                        }
                    }

                    override fun onFailure(call: Call<EventExamTypeResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        // false is passed explicitly here, while the other failure paths rely on
                        // the default argument.
                        eventExamTypeResults(false)
                    }
                })
            } else {
                eventExamTypeResults()
            }
        } else {
            eventExamTypeResults()
        }
    }

}
