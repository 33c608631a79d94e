/*
 * Keeps the user's education records in step between the server and the local database.
 * getEducations merges a server list into local rows, saveEducations replaces every local row with
 * a server list, and checkChangeList sends local deletions, additions and edits to the server
 * through a UserRetrofit subclass whose callbacks then update the local rows. Database work runs
 * on new threads. The "education_edited" flag is cleared after a merge and after every upload has
 * answered, while "education_time" holds the time that checkChangeList compares edits against.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.models.AddEducationDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEducationResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.EducationResponse
import com.garsatro.eduittraining.models.EducationResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper
import java.util.concurrent.atomic.AtomicInteger

class EducationServer(val activity: Activity) {
    /**
     * The cast runs when the object is built, so the constructor throws ClassCastException for any
     * activity that is not a BaseActivity.
     */
    var baseActivity: BaseActivity =
        activity as BaseActivity

    /**
     * Clears the edited flag. getEducations calls it when a merge ends, and checkChangeList calls
     * it when its counter reaches zero.
     */
    val changePreference: () -> Unit = {
        (activity as BaseActivity).preferenceManager.edit()
            .putBoolean("education_edited", false).apply()
    }

    fun getEducations(body: EducationResponse, educationChange: ChangedAreas?) {
        Thread {
            // If this yields null, nothing is inserted, and the loop at the end then deletes every
            // local row.
            val list = body.getDataClass(baseActivity, Array<EducationResponseData>::class.java)
            // Matched rows are removed from this list as the loop runs, so afterwards it holds
            // only local rows whose server id did not appear in the response.
            val educationOldList = baseActivity.userRepositories.getAllEducationsNotLive() as MutableList<Education>
            list?.forEach {
                // Server dates are yyyy-MM-dd, stored locally as dd.MM.yyyy
                val dateStart = it.startDate.split("-")
                // The local id starts at 0. For startDate "2019-09-01" the stored start is
                // "01.09.2019". A null endDate gives "" and sets currently to true. Any date
                // without three dash-separated parts throws an index exception.
                val educationItem = Education(
                    0,
                    UserHelper(baseActivity).userId,
                    it.id,
                    it.level,
                    it.institution.name,
                    it.specialization,
                    "${dateStart[2]}.${dateStart[1]}.${dateStart[0]}",
                    "${if (it.endDate != null) run {
                        val dateEnd = it.endDate!!.split("-")
                        "${dateEnd[2]}.${dateEnd[1]}.${dateEnd[0]}"
                    } else ""}",
                    it.endDate == null
                )
                // Server and local rows are matched only by server id.
                val ed = educationOldList.firstOrNull { old -> old.idServer == educationItem.idServer }
                if (ed != null) {
                    // A matched row is written only if a field differs or it is flagged deleted,
                    // so a server copy brings back a row that was marked for deletion.
                    if (educationItem.educationLVL != ed.educationLVL
                        || educationItem.nameOfInstitution != ed.nameOfInstitution
                        || educationItem.specialization != ed.specialization
                        || educationItem.dateStart != ed.dateStart
                        || educationItem.dateEnd != ed.dateEnd
                        || educationItem.currently != ed.currently
                        || ed.isDelete) {
                        // Carries over the local key, so the write targets the existing row and
                        // not a new one.
                        educationItem.id = ed.id
                        baseActivity.userViewModel.insertEducation(educationItem)
                    }
                    educationOldList.remove(ed)
                } else {
                    baseActivity.userViewModel.insertEducation(educationItem)
                }
            }
            // Rows whose server id never matched are removed, including rows with idServer -1.
            educationOldList.forEach { education ->
                baseActivity.userViewModel.deleteEducationById(education.id)
            }
            // A missing change time is stored as 0.
            setTimeOfUpdate(educationChange?.time)
            changePreference()
        }.start()
    }

    fun setTimeOfUpdate(time: Long? = null){
        // With 0 stored, any row whose lastChangeTime is positive counts as edited in
        // checkChangeList.
        baseActivity.preferenceManager.edit().putLong("education_time", time ?: 0L).apply()
    }

    fun saveEducations(educations: Array<EducationResponseData>, idUser: Long? = null) {
        Thread {
            // The old rows are cleared on this same thread before the inserts, so the new rows are
            // never deleted by this call.
            deleteOldList()
            educations.forEach {
                val dateStart = it.startDate.split("-")
                baseActivity.userViewModel.insertEducation(
                    Education(
                        0,
                        idUser ?: UserHelper(baseActivity).userId,
                        it.id,
                        it.level,
                        it.institution.name,
                        it.specialization,
                        "${dateStart[2]}.${dateStart[1]}.${dateStart[0]}",
                        "${if (it.endDate != null) {
                            val dateEnd = it.endDate!!.split("-")
                            "${dateEnd[2]}.${dateEnd[1]}.${dateEnd[0]}"
                        } else ""}",
                        it.endDate == null
                    )
                )
            }
        }.start()
    }

    private fun deleteOldList() {
        baseActivity.userViewModel.deleteAllEducations()
    }

    fun checkChangeList() {
        // Number of pending server requests, plus one held until every row has been queued; the
        // preference is reset when all have answered
        val itemsLength = AtomicInteger(1)
        val userRepositories = object : UserRetrofit(activity) {
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName)).apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            // The counter drops only when deletion succeeded, so a failed delete keeps it above
            // zero and the flag stays set.
            override fun educationDeleted(education: Education, deleted: Boolean) {
                if (deleted) {
                    Thread {
                        baseActivity.userRepositories.deleteEducationById(education.id)
                    }.start()
                    // The decrement happens right after the local delete starts, not after it has
                    // finished.
                    if (itemsLength.decrementAndGet() == 0) {
                        changePreference()
                    }
                }
            }

            override fun educationAdd(education: Education, response: AddOrChangeEducationResponse?, isAdded: Boolean) {
                if (isAdded) {
                    val educationData = response?.getDataClass(
                        baseActivity,
                        AddEducationDataResponse::class.java
                    )

                    // Without response data, idServer keeps its old value.
                    educationData?.let {
                        education.idServer = educationData.id
                    }
                    Thread {
                        baseActivity.userRepositories.insertEducation(education)
                    }.start()
                    if (itemsLength.decrementAndGet() == 0) {
                        changePreference()
                    }
                }
            }

            // The counter drops whatever isChanged is, and no local write is made.
            override fun educationChanged(education: Education, response: AddOrChangeEducationResponse?, isChanged: Boolean) {
                if (itemsLength.decrementAndGet() == 0) {
                    changePreference()
                }
            }
        }

        Thread {
            // Example: two edited rows raise the counter from 1 to 3. Both callbacks bring it to
            // 1, and the final decrement brings it to 0. Callbacks that arrive before the loop
            // ends cannot reach zero, because one count is still held.
            val list = baseActivity.userViewModel.getAllEducationsNotLive()
            list.forEach { education ->
                if (education.isDelete) {
                    itemsLength.incrementAndGet()
                    userRepositories.deleteEducation(education)
                }
                else if (education.lastChangeTime > baseActivity.preferenceManager.getLong(
                        "education_time",
                        0L
                    )
                ) {
                    itemsLength.incrementAndGet()
                    // -1 marks a row that has never been sent to the server, so it is added, not
                    // changed.
                    if (education.idServer == -1L) {
                        userRepositories.addEducation(education)
                    } else {
                        userRepositories.changeEducation(education)
                    }
                }
            }
            // Releases the held count. When no rows were pending, 1 becomes 0 here and the flag is
            // cleared at once.
            if (itemsLength.decrementAndGet() == 0) {
                changePreference()
            }
        }.start()
    }
}
