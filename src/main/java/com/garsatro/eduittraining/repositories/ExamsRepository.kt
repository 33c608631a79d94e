/*
 * Keeps a local table of exam descriptions in step with a downloaded list, records exam results,
 * and exposes exam history for the current user. Exam details arrive through a Retrofit callback
 * that the caller supplies. Lists passed to insertExamInfoListToDb are merged with stored rows by
 * niceName and written back, and then stale stored rows are pruned in a background coroutine.
 * Result updates also run in GlobalScope, so they return before the row is changed. History reads
 * need the context to be a BaseActivity for the user id.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.garsatro.eduittraining.database.TcDb
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.models.ExamHistoryExamInfo
import com.garsatro.eduittraining.models.ExamInfoItem
import com.garsatro.eduittraining.models.ExamViewResponse
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Callback

class ExamsRepository(val context: Context) {

    private val retrofitInstance = RetrofitInstance.getTestCompetenceService()

    private val tcDb = TcDb.getTcDatabase(context)
    private val examInfoDao = tcDb!!.examInfoDao()
    val examHistoryDao = tcDb!!.examHistoryDao()

    fun getAllExamsList(): LiveData<List<ExamInfo>> {
        return examInfoDao.getAllExamsInfoLiveData()
    }

    fun getAllExamsListNotLive(): List<ExamInfo> {
        return examInfoDao.getAllExamsInfo()
    }

    /**
     * Enqueues the call asynchronously; the callback runs when the response or failure arrives,
     * and nothing is stored here.
     */
    fun downloadExamDetails(niceName: String, callback: Callback<ExamViewResponse>) {
        retrofitInstance.getExamView(niceName).enqueue(callback)
    }

    /**
     * A null or empty list does nothing at all, so stored exams are neither updated nor pruned.
     */
    fun insertExamInfoListToDb(examInfoList: List<ExamInfoItem>?) {
        val examsInfoListToDb = mutableListOf<ExamInfo>()

        if (!examInfoList.isNullOrEmpty()) {
            for (item in examInfoList) {
                // niceName is the key that matches a downloaded item to a stored row.
                val examInfo = examInfoDao.getExamInfoByNiceName(item.niceName)
                if (examInfo == null) {
                    val examInfo = ExamInfo(
                        serverId = item.sourceId,
                        id = item.id,
                        lang = item.lang,
                        name = item.name,
                        niceName = item.niceName,
                        time = item.time,
                        numberOfQuestions = item.numberOfQuestions,
                        isWeb = item.source == 2,
                        status = item.status
                    )

                    // Source 2 marks a web exam, and only these get a webUrl, built from the
                    // niceName.
                    if (item.source == 2)  {
                        examInfo.webUrl = "https://exams.example/session/ready-to-run-demo/${item.niceName}"
                    }


                    examsInfoListToDb.add(examInfo)

                } else {

                    // Keep stored values where the downloaded item has empty ones
                    val updatedInfo = examInfo.copy(
                        serverId = item.sourceId,
                        id = if (item.id.isEmpty()) examInfo.id else item.id,
                        name = if (item.name.isEmpty()) examInfo.name else item.name,
                        niceName = if (item.niceName.isEmpty()) examInfo.niceName else item.niceName,
                        lang = if (item.lang.isEmpty()) examInfo.lang else item.lang,
                        numberOfQuestions = if (item.numberOfQuestions.isEmpty()) examInfo.numberOfQuestions else item.numberOfQuestions,
                        time = if (item.time.isEmpty()) examInfo.time else item.time,
                        status = item.status
                    )
                    // serverId (the item's sourceId) and status are always taken from the download.
                    examsInfoListToDb.add(updatedInfo)
                }

            }

            // The insert call returns before pruning is launched, so the pruning read already sees
            // the rows written here.
            insertExamsInfoItemToDb(examsInfoListToDb)
            deleteRemovedExams(examInfoList)

        }
    }

    private fun insertExamsInfoItemToDb(examsInfo: MutableList<ExamInfo>) {
        examInfoDao.insert(examsInfo)
    }

    private fun updateExamsInfoItemToDB(examsInfo: MutableList<ExamInfo>) {
        examInfoDao.update(examsInfo)
    }



    /**
     * Deletes every stored exam whose niceName is absent from the download. For example, stored a,
     * b and c against a downloaded a and c removes only b.
     */
    private fun deleteRemovedExams(examInfoList: List<ExamInfoItem>) {
        GlobalScope.launch {
            val list = examInfoDao.getAllExamsInfo()
            if (!list.isNullOrEmpty()) {

                val listToDelete = list.toMutableList()

                for (item in examInfoList) {
                    for (examInfo in list) {
                        if (item.niceName == examInfo.niceName) {
                            // Removes from the copy, so the outer loop keeps iterating the
                            // unchanged original list.
                            listToDelete.remove(examInfo)
                            break
                        }
                    }
                }

                for (item in listToDelete)
                examInfoDao.delete(item)
            }
        }
    }

    fun updateExamResult(niceName: String, result: String, isPassed: Boolean) {
        GlobalScope.launch {
            val examInfo = examInfoDao.getExamInfoByNiceName(niceName)
            if (examInfo != null) {

                // tried is set on every call, while pass can only be turned on and never back off,
                // and an empty result keeps the previous one. An unknown niceName changes nothing.
                examInfo.tried = true
                if (isPassed) examInfo.pass = true
                if (result.isNotEmpty()) examInfo.result = result

                examInfoDao.update(examInfo)
            }
        }
    }

    fun getExamHistoryList(id: String?): LiveData<List<ExamHistory>> {

        // A null or empty id returns the user's whole history; otherwise only the entries for that
        // id are returned.
        return if (id.isNullOrEmpty()) {
            examHistoryDao.getHistoryForExamLiveData(UserHelper(context as BaseActivity).userId)
        } else {
            examHistoryDao.getHistoryForExamByIDLiveData(id, UserHelper(context as BaseActivity).userId)
        }
    }

    fun insertHistoryItem(examHistory: ExamHistory): Long {

         return examHistoryDao.insert(examHistory)

    }

    fun updateExamPassed(niceName: String) {
    }

    fun getExamHistoryExamInfoList():  LiveData<List<ExamHistoryExamInfo>> {
        return examHistoryDao.getExamsHistoryWithExam(UserHelper(context as BaseActivity).userId)
    }

}
