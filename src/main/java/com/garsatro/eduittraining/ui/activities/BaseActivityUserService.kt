/*
 * Carries the outcomes of user-related server requests back into the activity and the local
 * database. Each override gets a success flag, usually with the parsed response, and either
 * forwards it to an activity method or updates the achievement, event or estimation repositories.
 * Every repository write runs on its own newly started thread, so the callback returns before the
 * write finishes and concurrent writes have no set order. Successful adds copy the server id onto
 * the local record and clear its edit flag before saving, so the stored row counts as synced.
 */
package com.garsatro.eduittraining.ui.activities

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.AddAchievementDataResponse
import com.garsatro.eduittraining.models.AddEstimationDataResponse
import com.garsatro.eduittraining.models.AddEstimationResponse
import com.garsatro.eduittraining.models.AddEventConferenceTypeResultDataResponse
import com.garsatro.eduittraining.models.AddEventExamTypeResultDataResponse
import com.garsatro.eduittraining.models.AddEventJobInterviewTypeResultDataResponse
import com.garsatro.eduittraining.models.AddEventMeetupTypeResultDataResponse
import com.garsatro.eduittraining.models.AddEventOtherTypeResultDataResponse
import com.garsatro.eduittraining.models.AddEventTrainingTypeResultDataResponse
import com.garsatro.eduittraining.models.AddOrChangeAchievementResponse
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventExamTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventOtherTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingTypeResponse
import com.garsatro.eduittraining.models.RankingListDataResponse
import com.garsatro.eduittraining.models.TermsPolicyResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter

import retrofit2.Response

/**
 * Wraps the activity it is given. Reads preferences and calls UI methods through `activity`, and
 * reaches repositories through `baseActivity`.
 */
class BaseActivityUserService(private val activity: BaseActivity) : UserRetrofit(activity) {
    override fun newVersion() {
        // Saves the current versionName under "version" before navigating, so the stored value
        // already matches this build when the new-version screen opens.
        activity.preferenceManager.edit().putString("version", activity.getString(R.string.versionName)).apply()
        activity.goNewVersionActivity()
    }

    /**
     * Passes the row holder through so the activity can fill that ranking row with the fetched
     * user.
     */
    override fun userByIdResult(userByIdResponse: Response<UserServerMainDataByIdResponse>?, downloaded: Boolean, holder: RankingListAdapter.ViewHolder) {
        activity.userFromServer(userByIdResponse, downloaded, holder)
    }

    override fun rankingList(downloaded: Boolean, rankingData: RankingListDataResponse?) {
        activity.rankingList(downloaded, rankingData)
    }

    /**
     * The local achievement is removed only after the server confirms the delete. A failed delete
     * leaves the row untouched.
     */
    override fun achievementDeleted(achievement: Achievement, deleted: Boolean) {
        if (deleted) {
            val achievementDeleteThread = Thread {
                baseActivity.achievementRepository.removeAchievement(achievement)
            }
            achievementDeleteThread.start()
        }
    }

    /**
     * On success the achievement is marked unchanged and gets its server id before it is stored.
     * On failure nothing is written.
     */
    override fun achievementAdd(achievement: Achievement, response: AddOrChangeAchievementResponse?, isAdded: Boolean) {
        if (isAdded) {
            achievement.isChange = false
            val addData = response?.let {
                it.getDataClass(baseActivity, AddAchievementDataResponse::class.java)
            }
            // A null response, or data that cannot be parsed, throws a NullPointerException here
            // before any save starts.
            achievement.idServer = addData!!.id
            val achievementThread = Thread {
                baseActivity.achievementRepository.insertAchievement(achievement)
            }
            achievementThread.start()
        }
    }

    override fun achievementChanged(achievement: Achievement, response: AddOrChangeAchievementResponse?, isChanged: Boolean) {
        // Stores the achievement either way; only a confirmed change clears its change flag, so a
        // failed one is retried on the next sync.
        if (isChanged) achievement.isChange = false
        // The insert runs whether or not the change succeeded, so the row is rewritten with
        // whatever isChange now holds.
        val achievementThread = Thread {
            baseActivity.achievementRepository.insertAchievement(achievement)
        }
        achievementThread.start()
    }

    override fun changeChecked() {
        try {
            // The flag is removed before the achievement is saved, so the same flag cannot award
            // the badge twice.
            if (activity.preferenceManager.getBoolean("NewBadgeUserPro", false)) {
                activity.preferenceManager.edit().remove("NewBadgeUserPro").apply()
                activity.saveNewAchievement(49)
            }

            // An exception from the badge step or the achievement listener is printed and
            // swallowed, so the user listener and completeAllDownload below still run.
            activity.getAchievementListener()
        } catch (e: Exception) {
            println("Error ${e.message}")
        }

        activity.getUserListener()
        activity.completeAllDownload()
    }

    /**
     * A confirmed delete drops the event row. A failed delete keeps the event and stores it with
     * isDelete set, so the pending deletion stays recorded locally.
     */
    override fun eventDeleted(event: Event, deleted: Boolean) {
        val thread = Thread {
            if (deleted)
                baseActivity.userRepositories.deleteEvent(event)
            else {
                event.isDelete = true
                baseActivity.userRepositories.insertEvent(event)
            }
        }
        thread.start()
    }

    /**
     * Same pattern for every event type: on success take the server id from the parsed data, clear
     * isEdited, then save. On failure the local row is left as it was.
     */
    override fun eventExamTypeAdd(event: Event, response: AddOrChangeEventExamTypeResponse?, isAdded: Boolean) {
        if (isAdded) {
            val data = response?.let {
                it.getDataClass(baseActivity, AddEventExamTypeResultDataResponse::class.java)
            }
            // Throws if the response is null or its data does not parse. In that case isEdited
            // stays set and nothing is saved.
            event.idServer = data?.id!!

            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    /**
     * Only a confirmed change clears isEdited and rewrites the row. A failed change writes
     * nothing, so the stored event keeps its earlier state.
     */
    override fun eventExamTypeChanged(event: Event, response: AddOrChangeEventExamTypeResponse?, isChanged: Boolean) {
        if (isChanged) {
            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    override fun eventConferenceTypeAdd(event: Event, response: AddOrChangeEventConferenceTypeResponse?, isAdded: Boolean) {
        if (isAdded) {
            val data = response?.let {
                it.getDataClass(baseActivity, AddEventConferenceTypeResultDataResponse::class.java)
            }
            // Same rule as the exam add: a missing response or missing data throws here before the
            // edit flag is cleared.
            event.idServer = data?.id!!

            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    /**
     * Same handling as the exam change: clear isEdited and save only when the server confirms.
     */
    override fun eventConferenceTypeChanged(event: Event, response: AddOrChangeEventConferenceTypeResponse?, isChanged: Boolean) {
        if (isChanged) {
            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    override fun eventMeetupTypeAdd(event: Event, response: AddOrChangeEventMeetupTypeResponse?, isAdded: Boolean) {
        if (isAdded) {
            val data = response?.let {
                it.getDataClass(baseActivity, AddEventMeetupTypeResultDataResponse::class.java)
            }
            // Like the other adds, this needs a response whose data parses to a non-null id.
            event.idServer = data?.id!!

            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    /**
     * Same handling as the other change callbacks: nothing is stored unless the server confirms.
     */
    override fun eventMeetupTypeChanged(event: Event, response: AddOrChangeEventMeetupTypeResponse?, isChanged: Boolean) {
        if (isChanged) {
            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    override fun eventOtherTypeAdd(event: Event, response: AddOrChangeEventOtherTypeResponse?, isAdded: Boolean) {
        if (isAdded) {
            val data = response?.let {
                it.getDataClass(baseActivity, AddEventOtherTypeResultDataResponse::class.java)
            }
            // Same id rule: a null response or data throws before isEdited is cleared.
            event.idServer = data?.id!!

            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    /**
     * Same handling as the other change callbacks: a confirmed change clears isEdited and saves
     * the event.
     */
    override fun eventOtherTypeChanged(event: Event, response: AddOrChangeEventOtherTypeResponse?, isChanged: Boolean) {
        if (isChanged) {
            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    override fun eventTrainingTypeAdd(event: Event, response: AddOrChangeEventTrainingTypeResponse?, isAdded: Boolean) {
        if (isAdded) {
            val data = response?.let {
                it.getDataClass(baseActivity, AddEventTrainingTypeResultDataResponse::class.java)
            }
            // Same id rule as the other event adds.
            event.idServer = data?.id!!

            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    /**
     * Same handling as the other change callbacks.
     */
    override fun eventTrainingTypeChanged(event: Event, response: AddOrChangeEventTrainingTypeResponse?, isChanged: Boolean) {
        if (isChanged) {
            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    override fun eventJobInterviewTypeAdd(event: Event, response: AddOrChangeEventJobInterviewTypeResponse?, isAdded: Boolean) {
        if (isAdded) {
            val data = response?.let {
                it.getDataClass(baseActivity, AddEventJobInterviewTypeResultDataResponse::class.java)
            }
            // Same id rule as the other event adds.
            event.idServer = data?.id!!

            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    /**
     * Same handling as the other change callbacks.
     */
    override fun eventJobInterviewTypeChanged(event: Event, response: AddOrChangeEventJobInterviewTypeResponse?, isChanged: Boolean) {
        if (isChanged) {
            event.isEdited = false
            val thread = Thread {
                baseActivity.userRepositories.insertEvent(event)
            }
            thread.start()
        }
    }

    override fun policy(downloaded: Boolean) {
        // Only the success flag is passed on. The policy content itself comes through
        // policyForUser.
        activity.policyFromServer(downloaded)
    }

    override fun policyForUser(list: Array<TermsPolicyResponse>) {
        // Hands the whole array to the activity without checking it, so an empty array reaches the
        // activity as it is.
        activity.termsAndPolicyForUser(list)
    }

    override fun estimationDeleted(estimation: EstimationInfo, deleted: Boolean) {
        // Deletes locally only when the server reports the delete succeeded.
        if (deleted) {
            val estimationDeleteThread = Thread {
                baseActivity.estimationRepository.delete(estimation)
            }
            estimationDeleteThread.start()
            // Runs straight after starting the delete thread, without waiting for it.
            activity.preferenceManager.edit().putBoolean("estimation_edited", false).apply()
        }
    }

    /**
     * Unlike the achievement and event adds, a missing response or missing data does not throw.
     * idServer just stays as it was, and the estimation is still inserted.
     */
    override fun estimationAdd(estimation: EstimationInfo, response: AddEstimationResponse?, isAdded: Boolean) {
        if (isAdded) {
            response?.let {
                val result = it.getDataClass(baseActivity, AddEstimationDataResponse::class.java)
                result?.let { data ->
                    estimation.idServer = data.id
                }
            }
            val estimationThread = Thread {
                baseActivity.estimationRepository.insert(estimation)
            }
            estimationThread.start()
            // Like the delete path, this clears the edited flag without waiting for the insert
            // thread to finish.
            activity.preferenceManager.edit().putBoolean("estimation_edited", false).apply()
        }
    }
}
