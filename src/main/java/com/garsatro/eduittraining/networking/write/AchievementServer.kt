/*
 * Keeps the local achievement table and the server in step in both directions. getAchievements
 * takes a server list and makes the local rows match it, while checkChangeList sends locally
 * flagged rows to the server through an anonymous UserRetrofit subclass whose callbacks report
 * each result. Both paths do their database work on new threads and clear the "achievement_edited"
 * preference through the shared changePreference lambda. checkChangeList counts the requests it
 * sends and clears that flag when the count drops back to zero.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.models.AchievementResponse
import com.garsatro.eduittraining.models.AchievementResponseData
import com.garsatro.eduittraining.models.AddAchievementDataResponse
import com.garsatro.eduittraining.models.AddOrChangeAchievementResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.Error
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

class AchievementServer(val activity: Activity) {
    /**
     * The activity must be a BaseActivity; this cast throws ClassCastException otherwise.
     */
    var  baseActivity = activity as BaseActivity
    /**
     * Sets "achievement_edited" to false; run at the end of getAchievements and by
     * checkChangeList's callbacks once no counted request is left.
     */
    val changePreference = {
        (this.activity as BaseActivity).preferenceManager.edit().putBoolean("achievement_edited", false)
            .apply()
    }
    /**
     * gets achievement from server when achievement list have updated
     */
    fun getAchievements(userRetrofit: UserRetrofit, body: AchievementResponse, achievementChange: ChangedAreas?) {
        // Runs on a new thread, so the method returns before any row is read or written.
        Thread {
            // Cast to a mutable list so matched rows can be taken out; whatever is left at the end
            // has no entry on the server.
            val allNotLiveAchievements = this.baseActivity.achievementRepository.getAllNotLiveAchievements() as MutableList<Achievement>
            val achievementsServer =
                body.getDataClass(
                    this.baseActivity,
                    Array<AchievementResponseData>::class.java
                )
            // If the body can't be parsed into an array, nothing is written here and every row in
            // allNotLiveAchievements is removed below.
            achievementsServer?.forEach { achievement ->
                val achievementWrite =
                    Achievement(
                        idUser = UserHelper(baseActivity).userId,
                        idServer = achievement.id,
                        badgeId = achievement.badge.id,
                        data = achievement.data,
                        date = achievement.date,
                        points = achievement.points,
                        isChange = false
                    )
                // Matches on server id and current user, e.g. server entry 42 pairs with this
                // user's local row whose idServer is 42.
                val achievementCheck =
                    allNotLiveAchievements.firstOrNull { it.idServer == achievement.id && it.idUser == UserHelper(baseActivity).userId }
                if (achievementCheck != null) {
                    // Carries over the local primary key so the written row has the same id as the
                    // matched one.
                    achievementWrite.id = achievementCheck.id
                    // Only a change in badge, data or date causes a write; a difference in points
                    // alone leaves the row as it is.
                    if (achievementWrite.badgeId != achievementCheck.badgeId ||
                        achievementWrite.data != achievementCheck.data ||
                        achievementWrite.date != achievementCheck.date
                    ) {
                        this.baseActivity.achievementRepository.insertAchievement(achievementWrite)
                    }
                    // Taking the match out marks it as still present on the server, so the cleanup
                    // below skips it.
                    allNotLiveAchievements.remove(achievementCheck)
                } else {
                    this.baseActivity.achievementRepository.insertAchievement(achievementWrite)
                }
            }
            // Rows left here were not in the server list, so they are deleted locally.
            allNotLiveAchievements.forEach {
                this.baseActivity.achievementRepository.removeAchievement(it)
            }
            this.baseActivity.preferenceManager.edit().putLong(
                "achievement_time",
                achievementChange?.time ?: 0
            ).apply()
            changePreference.invoke()
        }.start()
    }

    /**
     * checks if achievement were not send
     */
    fun checkChangeList() {
        // Pending requests: raised once per request in the sending loop below and lowered in the
        // success callbacks.
        var numberOfItems = 0
        // Declared before the lambdas so they can capture it; it is assigned right after, letting
        // the callbacks send follow-up requests.
        var userRepositories: UserRetrofit? = null
        val search: (Achievement) -> Unit = {
            userRepositories?.getAchievements(it)
        }
        val change: (Achievement) -> Unit = {
            userRepositories?.changeAchievement(it)
        }
        val delete: (Long) -> Unit = {
            userRepositories?.deleteAchievement(null, it)
        }
        // Each overridden callback receives the outcome of one request sent from the loop below.
        userRepositories = object : UserRetrofit(activity) {
            // A confirmed server delete also removes the local row and counts off one pending
            // request.
            override fun achievementDeleted(achievement: Achievement, deleted: Boolean) {
                if (deleted) {
                    Thread {
                        this.baseActivity.achievementRepository.removeAchievement(achievement)
                    }.start()
                    numberOfItems -= 1
                    if (numberOfItems == 0) changePreference.invoke()
                }
            }

            override fun achievementAdd(achievement: Achievement, response: AddOrChangeAchievementResponse?, isAdded: Boolean) {
                if(isAdded) {
                    achievement.isChange = false
                    Thread {
                        this.baseActivity.achievementRepository.insertAchievement(achievement)
                    }.start()
                    numberOfItems -= 1
                    if (numberOfItems == 0) changePreference.invoke()
                } else {
                    // A failed add is not counted off; only when the server reports the badgeId
                    // error "userBadgeExists" are the achievements for this row fetched, and they
                    // are handled in achievements().
                    var field : Error? = null
                    if(response?.message == "errors") {
                        val addAchievementDataResponse = response.getDataClass(
                            baseActivity,
                            AddAchievementDataResponse::class.java
                        )
                        val badgesField = addAchievementDataResponse?.fieldErrors?.firstOrNull { it.field == "badgeId" }
                        val errors = badgesField?.errors
                        if(errors != null)
                            for (error in errors) {
                                if(error.name == "userBadgeExists") {
                                    field = error
                                    break
                                }
                            }
                        if(field != null) {
                            search(achievement)
                        }
                    }

                }
            }

            override fun achievements(downloaded: Boolean, achievement: Achievement?,  body: AchievementResponse?) {
                if(downloaded && body != null && achievement != null) {
                    val achievements =
                        body.getDataClass(
                            baseActivity,
                            Array<AchievementResponseData>::class.java
                        ) as Array<AchievementResponseData>
                    // Keeps entries whose badge id lies in 1..17; the repair below runs only when
                    // more than one such entry exists.
                    val equalsAchievements =
                        achievements.filter { (1..17).contains(it.badge.id) }
                    if (equalsAchievements.size > 1) {
                        equalsAchievements.forEach {
                            // E.g. with entries for badges 3 and 5 and a local row for badge 3,
                            // the badge 3 entry lends its id to the row, which is sent as a
                            // change, while the badge 5 entry is deleted on the server.
                            if (it.badge.id == achievement.badgeId) {
                                achievement.idServer = it.id
                                change.invoke(achievement)
                            } else {
                                delete.invoke(it.id)
                            }
                        }
                    }
                }
            }

            override fun achievementChanged(achievement: Achievement, response: AddOrChangeAchievementResponse?, isChanged: Boolean) {
                // The local row is always saved, but only a success clears its change flag and
                // drops the counter, so a failed change is sent again.
                if(isChanged) {
                    numberOfItems -= 1
                    achievement.isChange = false
                }
                Thread {
                    this.baseActivity.achievementRepository.insertAchievement(achievement)
                }.start()
                if (numberOfItems == 0) changePreference.invoke()
            }

            // Saves the current versionName under "version", then moves to the new-version screen.
            override fun newVersion() {
                (this@AchievementServer.activity as BaseActivity).preferenceManager.edit().putString(
                    "version",this@AchievementServer.activity.getString(R.string.versionName)
                ).apply()
                (this@AchievementServer.activity as BaseActivity).goNewVersionActivity()
            }
        }
        // Sends one request per flagged row; a row marked for deletion is only deleted, even if it
        // is also marked as changed.
        Thread {
            this.baseActivity.achievementRepository.getAllNotLiveAchievements().forEach {
                when {
                    it.isDelete -> {
                        numberOfItems +=1
                        userRepositories.deleteAchievement(achievement = it)
                    }
                    it.isChange -> {
                        numberOfItems +=1
                        // idServer -1 means the row has never been stored on the server, so it is
                        // added; any other id is sent as a change.
                        when (it.idServer) {
                            -1L -> {
                                userRepositories.addAchievement(it)
                            }
                            else -> {
                                if(it.isChange)
                                    userRepositories.changeAchievement(achievement = it)
                            }
                        }
                    }
                }
            }
        }.start()
    }
}
