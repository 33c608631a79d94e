/*
 * Fetches an exam session result by token and, on success, records it in local exam history. The
 * result is matched against the locally stored exams by server id, saved through the activity's
 * view models on background threads, and then two preference flags are updated.
 */
package com.garsatro.eduittraining.networking.retrofit

import android.util.Log
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.models.MITCExamResult
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

class Requests(
    val baseActivity: BaseActivity
) : Retrofit() {

    /**
     * Only successful (2xx) responses are saved; a failure is only logged and other statuses are
     * ignored.
     */
    fun getMITCExamResult(token: String) {
        getRetrofit("https://exam-center.example/api/session/result/")
            .create(Result::class.java)
            .getResult(token)
            .enqueue(object : Callback<MITCExamResult> {
                override fun onFailure(call: Call<MITCExamResult>, t: Throwable) {
                    Log.d("Error", t.message.toString())
                }

                override fun onResponse(
                    call: Call<MITCExamResult>, response: Response<MITCExamResult>
                ) {
                    if (response.isSuccessful) {
                        saveNewResult(response.body()!!)
                    }
                }
            })
    }

    private fun saveNewResult(body: MITCExamResult) {
        // Runs off the calling thread because getAllExamsListNotLive returns a plain list rather
        // than live data.
        Thread {
            // The first local exam whose serverId equals the session's examId is used; if the list
            // is null or nothing matches, nothing is saved and the preferences are left unchanged.
            baseActivity.examViewModel.getAllExamsListNotLive()?.find { it.serverId == body.session.examId }?.let {

                // The result is a percentage string: 45 of 60 points gives 45.0 / 60 * 100 =
                // "75.0", and a max of 0 yields "Infinity" or "NaN" from double division.
                val examHistory = ExamHistory(
                    examNiceName = it.name,
                    idUser = UserHelper(baseActivity).userId,
                    sourceId = it.id,
                    source = 2,
                    date = DateUtils().getDateAsString(
                        DateUtils().getDate(),
                        "yyyy.MM.dd HH:mm:ss"
                    ),
                    result = (body.session.scorePoints.toDouble() / body.session.maxScorePoints * 100).toString(),
                    isPassed = body.session.passed
                )

                // The insert runs on its own thread and is not awaited, so the preference edits
                // below can happen before it finishes; a null insert result keeps the existing id.
                Thread {
                    examHistory.id = baseActivity.examHistoryViewModel.insertExam(examHistory) ?: examHistory.id
                }.start()

                baseActivity.preferenceManager.edit().putBoolean("exam_result_edited", true)
                    .apply()

                baseActivity.preferenceManager.edit().remove("token_of_last_exam").apply()
            }
        }.start()
    }

    interface Result {
        @GET("{token}")
        fun getResult(
            @Path("token") token: String
        ): Call<MITCExamResult>
    }

}
