/*
 * Keeps the locally stored estimations in step with the server in both directions, using the
 * "estimation_edited" flag and the "estimation_time" timestamp in the activity's preferences.
 * getEstimations merges a downloaded list into the local rows: it inserts new and changed entries
 * and deletes local rows the server no longer has. saveEstimations replaces the whole local list.
 * checkChangeList uploads local additions and deletions and clears the edited flag only after
 * every server callback has come back. Database work runs on newly started threads, so callers
 * return before the writes finish.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.models.AddEstimationDataResponse
import com.garsatro.eduittraining.models.AddEstimationResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.EstimationResponse
import com.garsatro.eduittraining.models.EstimationResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper
import java.util.concurrent.atomic.AtomicInteger

class EstimationServer(
    val activity: Activity
) {

    /**
     * The cast runs at construction, so the activity passed in must be a BaseActivity or the
     * constructor throws ClassCastException.
     */
    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Clears the "estimation_edited" flag once a download merge completes or every pending upload
     * has been answered.
     */
    val changePreference = {
        ((activity) as BaseActivity).preferenceManager.edit().putBoolean("estimation_edited", false).apply()
    }

    // ------------------------- GET LIST ------------------------

    /**
     * get the server current list of estimations and update the phone data according to the change
     */
    fun getEstimations(
        body: EstimationResponse,
        estimationChange: ChangedAreas?
    ) {
        Thread(
            Runnable {
                // Decodes the payload into an array; a null result skips the merge, so every local
                // row is then deleted at the loop below.
                val estimations = body.getDataClass(
                    baseActivity,
                    Array<EstimationResponseData>::class.java
                )

                // Working set of local rows; each row matched to a server entry is removed from
                // it, and whatever is left at the end is treated as gone from the server.
                val notMatchingElements =
                    baseActivity.estimationRepository.getAllEstimatesNotLive() as MutableList<EstimationInfo>

                if (estimations != null) {
                    estimations.forEach {
                        // The server sends testDay as year-month-day, and it is stored reordered
                        // as day.month.year, so Y-M-D becomes D.M.Y; an input with fewer than
                        // three parts throws.
                        val data = it.testDay.split("-")
                        val education2Compare = EstimationInfo(
                            idServer = it.id,
                            idUser = UserHelper(baseActivity).userId,
                            nameOfProject = it.projectName,
                            testTableResult = it.testTableResult,
                            testResult = it.testResult,
                            testManDay = it.testManDay,
                            testDay = "${data[2]}.${data[1]}.${data[0]}",
                            rate = it.rate
                        )

                        val educationObject =
                            notMatchingElements.find {
                                    oldEstimation -> oldEstimation.idServer == education2Compare.idServer
                            }

                        if (educationObject != null) {
                            // A matched row is rewritten when any synced field differs, or when it
                            // is flagged isDelete locally, so the server's copy wins over a
                            // pending local deletion.
                            if (
                                education2Compare.nameOfProject != educationObject.nameOfProject ||
                                education2Compare.testTableResult != educationObject.testTableResult ||
                                education2Compare.testResult != educationObject.testResult ||
                                education2Compare.testManDay != educationObject.testManDay ||
                                education2Compare.testDay != educationObject.testDay ||
                                education2Compare.rate != educationObject.rate ||
                                educationObject.isDelete
                            ) {
                                // Carries the local primary key over, so the insert refers to the
                                // existing row.
                                education2Compare.id = educationObject.id
                                baseActivity.estimationRepository.insert(education2Compare)
                            }

                            notMatchingElements.remove(educationObject)
                        }
                        else {
                            baseActivity.estimationRepository.insert(education2Compare)
                        }
                    }
                }

                // Any local row whose idServer matched no server entry is removed, including rows
                // never uploaded.
                notMatchingElements.forEach {
                    baseActivity.estimationRepository.delete(it)
                }

                // With no change info, the stored time falls back to 0.
                setTimeOfUpdate(estimationChange?.time)

                changePreference()
            }
        ).start()
    }

    fun setTimeOfUpdate(time: Long? = null) {
        // A null time is written as 0.
        baseActivity.preferenceManager.edit().putLong("estimation_time", time ?: 0L).apply()
    }

    // ------------------------- SAVE LIST -----------------------

    fun saveEstimations(educations: Array<EstimationResponseData>, idUser: Long? = null) {
        Thread (
            Runnable {
                // Wipes every local estimation before inserting the received ones, so the result
                // mirrors exactly the given array; idUser falls back to the signed-in user.
                deleteOldList()

                educations.forEach {
                    val data = it.testDay.split("-")
                    val historyObject = EstimationInfo(
                        idServer = it.id,
                        idUser = idUser ?: UserHelper(baseActivity).userId,
                        nameOfProject = it.projectName,
                        testTableResult = it.testTableResult,
                        testResult = it.testResult,
                        testManDay = it.testManDay,
                        testDay = "${data[2]}.${data[1]}.${data[0]}",
                        rate = it.rate
                    )

                    baseActivity.estimationRepository.insert(historyObject)
                }
            }
        ).start()
    }

    /**
     * delete all locally stored estimations
     */
    private fun deleteOldList() {
        baseActivity.estimationRepository.deleteAll()
    }

    // ------------------------- SEND CHANGED LIST ------------------------

    fun checkChangeList() {
        // Counts requests still awaiting a callback, plus one held until every entry has been
        // queued; the edited flag is cleared only when it returns to zero.
        val total = AtomicInteger(1)

        // Callback object for the server requests. A new-version response stores the current
        // version name and opens the update screen.
        val networking = object: UserRetrofit(activity) {
            override fun newVersion() {
                ((activity) as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName))
                    .apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            // On success, copies the server's id into the entry and saves it locally, so it is no
            // longer sent as new; the counter is decremented only when isAdded is true.
            override fun estimationAdd(estimation: EstimationInfo, response: AddEstimationResponse?, isAdded: Boolean) {
                if (isAdded) {
                    response?.let {
                        val data = it.getDataClass(
                            baseActivity,
                            AddEstimationDataResponse::class.java
                        )

                        data?.let {
                            estimation.idServer = it.id
                        }
                    }

                    Thread (
                        Runnable {
                            baseActivity.estimationRepository.insert(estimation)
                        }
                    ).start()

                    if (total.decrementAndGet() == 0) {
                        changePreference()
                    }
                }
            }

            // Removes the local row and decrements the counter whatever the deleted result was.
            override fun estimationDeleted(estimation: EstimationInfo, deleted: Boolean) {
                Thread (
                    Runnable {
                        baseActivity.estimationRepository.delete(estimation)
                    }
                ).start()

                if (total.decrementAndGet() == 0) {
                    changePreference()
                }
            }
        }

        Thread(
            Runnable {
                // Flagged deletions go to the server as deletes, and rows with idServer -1 go up
                // as additions; any other row sends nothing.
                baseActivity.estimationRepository.getAllEstimatesNotLive().forEach { estimation ->
                    // send the locally deleted estimations to be deleted on the server
                    if (estimation.isDelete) {
                        total.incrementAndGet()
                        networking.deleteEstimation(estimation)
                    }
                    // add the estimations that not in server
                    else if (estimation.idServer == -1L) {
                        total.incrementAndGet()
                        networking.addEstimation(estimation)
                    }
                }
                // Releases the initial hold. For example, with two pending entries the counter
                // goes 1 → 3, drops to 2 here, and reaches 0 on the second callback, clearing the
                // flag.
                if (total.decrementAndGet() == 0) {
                    changePreference()
                }
            }
        ).start()
    }

}
