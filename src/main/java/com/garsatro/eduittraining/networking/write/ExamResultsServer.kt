/*
 * Keeps the local exam history in step with the server, using the "exam_result_time" timestamp and
 * the "exam_result_edited" flag in the activity's preferences. getExamResults replaces the user's
 * history when the server reports a newer time, passing the decoded rows to saveExamResults.
 * checkChangeList sends rows changed since that time: it uploads new rows and asks the server to
 * delete removed ones, then updates the local rows from the callbacks. Writes run on newly started
 * threads.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.TcDb
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.models.AddExamResultDataResponse
import com.garsatro.eduittraining.models.AddExamResultResponse
import com.garsatro.eduittraining.models.ExamResultsResponse
import com.garsatro.eduittraining.models.ExamResultsResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.ExamsRepository
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

class ExamResultsServer(
    val activity: Activity
) {

    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Clears "exam_result_edited"; in this class only getExamResults calls it.
     */
    val changePreference = { ((activity) as BaseActivity).preferenceManager.edit().putBoolean("exam_result_edited", false).apply() }

    // ------------------------- GET LIST ------------------------

    /**
     * get the server current list of exams results and edited the phone data according the change
     */
    fun getExamResults(
        body: ExamResultsResponse,
        time: Long
    ) {
        // Refreshes only when the stored time is older than body.time, for example stored 0 and
        // body.time 500; afterwards the time argument is stored, not body.time.
        if (baseActivity.preferenceManager.getLong("exam_result_time", 0) < body.time) {
            Thread(
                Runnable {
                    // Deletes all history rows of the signed-in user before re-saving; if no
                    // database is returned, the safe calls skip the delete.
                    TcDb.getTcDatabase(activity)?.examHistoryDao()?.deleteAll(userId = UserHelper(
                        baseActivity
                    ).userId)

                    body.getDataClass(
                        baseActivity,
                        Array<ExamResultsResponseData>::class.java
                    )?.let {
                        // saveExamResults starts its own thread, so the flag and time written next
                        // may land before the inserts finish.
                        saveExamResults(it)
                    }

                    changePreference()

                    setTimeOfUpdate(time)
                }
            ).start()
        }
    }


    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit().putLong("exam_result_time", time ?: 0L).apply()
    }

    // ------------------------- SAVE LIST -----------------------

    /**
     * save the exam results received from the server into the local exam history
     */
    fun saveExamResults(data: Array<ExamResultsResponseData>, idUser: Long? = null) {
        Thread (
            Runnable {
                data.forEach {
                    // examNiceName is taken from the exam whose serverId equals externalExamId and
                    // is null when none matches; the date only has hyphens turned into dots, with
                    // no reordering.
                    TcDb.getTcDatabase(activity)?.examHistoryDao()?.let { db ->
                        val historyObject = ExamHistory(
                            idUser = idUser ?: UserHelper(baseActivity).userId,
                            idServer = it.id,
                            examNiceName = baseActivity.examViewModel.getAllExamsListNotLive()?.find { exam ->
                                exam.serverId == it.externalExamId
                            }?.name,
                            sourceId = it.externalExamId.toString(),
                            date = it.date.replace("-", "."),
                            result = it.result,
                            isPassed = it.isPassed,
                            isDeleted = false
                        )

                        db.insert(historyObject)
                    }
                }
            }
        ).start()
    }

    // ------------------------- SEND CHANGED LIST ------------------------

    fun checkChangeList() {
        var total: Int = 0

        val examRepository =
            ExamsRepository(
                activity
            )

        val networking = object: UserRetrofit(activity) {
            override fun newVersion() {
                ((activity) as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName))
                    .apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            override fun examResultAdd(examHistory: ExamHistory, response: AddExamResultResponse?, isAdded: Boolean) {
                if (isAdded) {
                    // Stores the id returned by the server on the row before saving it again
                    // locally.
                    examHistory.idServer = response?.getDataClass(
                        baseActivity,
                        AddExamResultDataResponse::class.java
                    )?.id!!

                    Thread (
                        Runnable {
                            examRepository.examHistoryDao.insert(examHistory)
                        }
                    ).start()
                }
            }

            override fun examResultDeleted(examHistory: ExamHistory, deleted: Boolean) {
                if (deleted) {
                    Thread (
                        Runnable {
                            // The local row is removed only after the server confirms the
                            // deletion.
                            baseActivity.examHistoryViewModel.deleteExamHistory.invoke(examHistory.id)
                        }
                    ).start()
                }
            }
        }

        Thread(
            Runnable {
                examRepository.examHistoryDao.getHistoryData(UserHelper(baseActivity).userId).forEach {
                    // Only rows changed after the last sync time are handled. A deleted row with
                    // no server id is removed locally only, and an undeleted one is uploaded. A
                    // deleted row with a server id is deleted on the server, and an undeleted one
                    // is left alone.
                    if (it.lastChangeTime > baseActivity.preferenceManager.getLong("exam_result_time", 0) ) {
                        total++

                        if (it.idServer == -1L) {
                            if (it.isDeleted) {
                                baseActivity.examHistoryViewModel.deleteExamHistory.invoke(it.id)
                            }
                            else {
                                networking.addExamResult(it)
                            }
                        }
                        else {
                            if (it.isDeleted) {
                                networking.deleteExamResult(it)
                            }
                        }
                    }
                }
            }
        ).start()
    }

}
