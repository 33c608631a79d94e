/*
 * Relays server experience results to ExperienceFragment: add and change outcomes go to its
 * postedToTheServer callback as an optional server id and a success flag, and a confirmed delete
 * removes the local row.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.content.Context

import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.models.AddExperienceDataResponse
import com.garsatro.eduittraining.models.AddOrChangeExperienceResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories

class ExperienceCallback(
    val fragment: ExperienceFragment,
    context: Context?
    ): UserRetrofit(context!!) {
    override fun experienceAdd(
        experience: Experience,
        response: AddOrChangeExperienceResponse?,
        isAdded: Boolean
    ) {
        // Success needs both a response and isAdded; otherwise false is reported with no id.
        if (response != null && isAdded) {
            if(response.data == null) {
                fragment.postedToTheServer.invoke(null, true)
            } else {
                // The id comes from the response data read as AddExperienceDataResponse; a null
                // result there still reports success.
                fragment.postedToTheServer.invoke(response.getDataClass(baseActivity, AddExperienceDataResponse::class.java)?.id, true)
            }
        } else {
            fragment.postedToTheServer.invoke(null, false)
        }
    }

    override fun experienceDeleted(experience: Experience, deleted: Boolean) {
        if (deleted) {
            // The local delete runs on its own thread, and any exception it throws is ignored.
            Thread {
                try {
                    UserRepositories(context).deleteExperienceById(experience.id)
                } catch (_: Exception) {
                }
            }.start()
        }
    }

    override fun experienceChanged(
        experience: Experience,
        response: AddOrChangeExperienceResponse?,
        isChanged: Boolean
    ) {
        // This reports without an id, so the local save still runs.
        fragment.postedToTheServer.invoke(null, isChanged)
    }

}
