/*
 * Keeps the user's work-experience records in step between the local database and the server.
 * getExperience merges a downloaded list into local storage on a background thread. It matches
 * rows by server id, rewrites rows that changed or are marked deleted, inserts new ones, and then
 * deletes local rows whose server id the server no longer lists. saveExperiences inserts
 * downloaded entries without matching them first. checkChangeList sends local edits the other way,
 * one request per pending entry, and counts the callbacks down to clear the "experience_edited"
 * preference, while "experience_time" marks which local changes are already synced.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.models.AddExperienceDataResponse
import com.garsatro.eduittraining.models.AddOrChangeExperienceResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.ExperienceResponse
import com.garsatro.eduittraining.models.ExperienceResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * The activity must be a BaseActivity, because the cast on the next line runs at construction and
 * throws a ClassCastException otherwise.
 */
class ExperienceServer(val activity: Activity) {
    var baseActivity: BaseActivity = activity as BaseActivity

    fun getExperience(body: ExperienceResponse, experienceChange: ChangedAreas?){
        Thread {
            // If datas is null nothing is inserted, but the cleanup below still runs on the full
            // local list, so every local row with a server id is deleted.
            val datas = body.getDataClass(baseActivity, Array<ExperienceResponseData>::class.java)
            val listExperience = baseActivity.userViewModel.getAllExperienceNotLive().toMutableList()
            datas?.let {
                for (data in it){
                    // Specialization id 11 carries its own text, other ids are stored as the id
                    val experienceDa = Experience(idUser = UserHelper(baseActivity).userId,
                        idServer = data.id, nameOfInstitution = data.institution.name,
                        specialization = if (data.specializationId==11) data.specialization
                        else data.specializationId.toString(), responsibilities = data.responsibilities,
                        dateStart = DateUtils().getDateAsString(
                            DateUtils().getDateFromString(data.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                        dateEnd = if (data.endDate.isNullOrEmpty()) "" else
                            DateUtils().getDateAsString(DateUtils().getDateFromString(data.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                        currently = data.endDate == null)

                    // A matched local row is taken out of listExperience below, so after the loop
                    // the list holds only rows the server did not send.
                    val experienceFind = listExperience.find { it.idServer == experienceDa.idServer }
                    if (experienceFind != null){
                        if (experienceDa.nameOfInstitution != experienceFind.nameOfInstitution ||
                            experienceDa.specialization != experienceFind.specialization ||
                            experienceDa.responsibilities != experienceFind.responsibilities ||
                            experienceDa.dateStart != experienceFind.dateStart ||
                            experienceDa.dateEnd != experienceFind.dateEnd ||
                            experienceDa.currently != experienceFind.currently || experienceFind.isDelete){

                            // The local id is carried into the insert so the write refers to the
                            // existing row rather than a new one, and a row marked deleted is
                            // rewritten even when its fields are equal.
                            experienceDa.id = experienceFind.id
                            baseActivity.userViewModel.insertExperience(experienceDa)
                        }
                        listExperience.remove(experienceFind)
                    }
                    else baseActivity.userViewModel.insertExperience(experienceDa)
                }
            }
            // A null ChangedAreas or time stores 0.
            setTimeOfUpdate(experienceChange?.time)
            // Local entries not present on the server are removed
            listExperience.filter { it.idServer != -1L }.forEach {
                // Rows with idServer -1 have never been uploaded, so they are kept for
                // checkChangeList to add.
                baseActivity.userViewModel.deleteExperienceById(it.id)
            }

        }.start()
    }

    /**
     * Storing 0 makes every entry with a positive lastChangeTime count as pending in
     * checkChangeList.
     */
    fun setTimeOfUpdate(time: Long? = null){
        baseActivity.preferenceManager
            .edit().putLong("experience_time", time ?: 0L).apply()
    }

    /**
     * Each entry is inserted as given, without comparing it with local rows, and idUser falls back
     * to the current user. Dates are converted as in getExperience, for example "2020-03-15"
     * becomes "15.03.2020", and a null endDate sets currently.
     */
    fun saveExperiences(data: Array<ExperienceResponseData>, idUser: Long? = null){
        Thread {
            data.forEach { experienceResponse ->
                baseActivity.userViewModel.insertExperience(Experience(idUser = idUser ?: UserHelper(baseActivity).userId,
                    idServer = experienceResponse.id, nameOfInstitution = experienceResponse.institution.name,
                    specialization = if (experienceResponse.specializationId==11) experienceResponse.specialization
                                        else experienceResponse.specializationId.toString(),
                    responsibilities = experienceResponse.responsibilities,
                    dateStart = DateUtils().getDateAsString(
                            DateUtils().getDateFromString(experienceResponse.startDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                    dateEnd = if (experienceResponse.endDate.isNullOrEmpty()) "" else DateUtils().getDateAsString(
                        DateUtils().getDateFromString(experienceResponse.endDate, "yyyy-MM-dd")!!, "dd.MM.yyyy"),
                    currently = experienceResponse.endDate == null))
            }
        }.start()
    }

    /**
     * Runs only when the pending counter in checkChangeList reaches zero.
     */
    val changePreference = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean("experience_edited", false).apply()
    }

    fun checkChangeList(){
        // Pending server requests; the edited flag is cleared once all of them succeeded
        val numberOfItems = AtomicInteger(0)
        // Each callback counts down only when its request succeeded, so any failure leaves the
        // edited flag set.
        val thisItem = object : UserRetrofit(activity) {
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit().putString("version", activity.getString(R.string.versionName)).apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            override fun experienceDeleted(experience: Experience, deleted: Boolean) {
                if (deleted){
                    Thread { baseActivity.userRepositories.deleteExperienceById(experience.id) }.start()
                    if (numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }

            override fun experienceAdd(
                experience: Experience,
                response: AddOrChangeExperienceResponse?,
                isAdded: Boolean
            ) {
                if (isAdded){
                    // The !! throws if a successful add returns no parsable data.
                    experience.idServer = response?.getDataClass(baseActivity,
                        AddExperienceDataResponse::class.java)?.id!!
                    Thread {
                        // The row is saved with its new server id, so a later check sends a change
                        // rather than another add.
                        baseActivity.userRepositories.insertExperience(experience)
                    }.start()


                    if (numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }

            override fun experienceChanged(
                experience: Experience,
                response: AddOrChangeExperienceResponse?,
                isChanged: Boolean
            ) {
                if (isChanged){
                    if (numberOfItems.decrementAndGet() == 0) changePreference()
                }
            }
        }

        Thread {
            val experiences = baseActivity.userViewModel.getAllExperienceNotLive()
            val experienceTime = baseActivity.preferenceManager.getLong("experience_time", 0L)
            // The counter is set before any request is sent, so an early callback cannot reach
            // zero too soon. With three rows, one marked deleted, one changed after experienceTime
            // and one older, the count is 2. With a count of 0 no request is sent and
            // changePreference is never called.
            numberOfItems.set(experiences.count { it.isDelete || it.lastChangeTime > experienceTime })
            experiences.forEach { experience ->
                if (experience.isDelete) {
                    thisItem.deleteExperience(experience)
                }
                // An entry marked deleted only sends the delete request.
                else if (experience.lastChangeTime > experienceTime) {
                    // idServer -1 means the server has no copy yet, so the row is added rather
                    // than changed.
                    if (experience.idServer == -1L) thisItem.addExperience(experience)

                    else thisItem.changeExperience(experience)
                }
            }
        }.start()


    }
}
