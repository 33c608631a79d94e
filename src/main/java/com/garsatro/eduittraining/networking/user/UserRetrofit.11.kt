package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.models.AchievementPostData
import com.garsatro.eduittraining.models.AchievementResponse
import com.garsatro.eduittraining.models.AddOrChangeAchievement
import com.garsatro.eduittraining.models.AddOrChangeAchievementResponse
import com.garsatro.eduittraining.models.AddOrChangeRssResponse
import com.garsatro.eduittraining.networking.write.AchievementServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base for the user-side requests. Results come back through the ClassUserRetrofitResult
 * callbacks, not return values. Every response is checked in the same order: a "break" status
 * first, then a "newApiVersion" message (which calls only newVersion and no result callback), and
 * then success, which needs both an HTTP 2xx and a message equal to "ok" in any case.
 */
abstract class UserRetrofit(
    val context: Context,
    private val retrofit: UserInterface,
    val baseActivity: BaseActivity
) : ClassUserRetrofitResult() {

    /**
     * Reports through rssDeleted and returns this for chaining. The token is checked before
     * checkCanDoRequest, so an empty token reports success even when no request may be made.
     */
    fun deleteRSS(rss: Rss) : UserRetrofit{
        if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
            if (checkCanDoRequest()) {
                try {
                    retrofit.deleteRss(rss.idServer).enqueue(object : Callback<AddOrChangeRssResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeRssResponse>,
                            response: Response<AddOrChangeRssResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    // Under a "break" status the RSS deletion is reported as
                                    // failed, after the technical-works message.
                                    rssDeleted(rss, false)
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    // Any non-2xx code or non-"ok" message, including a missing
                                    // body, counts as failure.
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        rssDeleted(rss, false)
                                    } else {
                                        rssDeleted(rss, true)
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddOrChangeRssResponse>, t: Throwable) {
                            // The failure is logged and the RSS deletion is reported as failed.
                            Log.d("Error", t.message.toString())
                            rssDeleted(rss, false)
                        }
                    })
                }
                catch (e: Exception) {
                    e.message
                    rssDeleted(rss, false)
                }
            }
            else{
                rssDeleted(rss, false)
            }
        } else {
            // A missing or empty user token reports success without contacting the server.
            rssDeleted(rss, true)
        }
        return this
    }

    var threadListOfInstitutionsIsWork= false
    var threadTime = 0
    fun getListOfInstitutions(chars: String) {
        if (checkCanDoRequest()) {
            // Each call restarts the countdown; the request is sent once no new call came for 8 x 100 ms
            threadTime = 8
            // Only one waiting thread runs at a time. Later calls while it waits only reset
            // threadTime.
            if (!threadListOfInstitutionsIsWork) {
                Thread {
                    threadListOfInstitutionsIsWork = true
                    while (threadTime > 0) {
                        --threadTime
                        Thread.sleep(100)
                    }
                    retrofit.getListOfInstitutions(chars)
                        .enqueue(GetListOfInstitutionsCallback(this))
                    threadListOfInstitutionsIsWork = false
                }.start()
            }
        } else {
            // When no request may be made, listOfInstitutions is called with no arguments.
            listOfInstitutions()
        }
    }

    /**
     * changeChecked runs on every path where the request is skipped, rejected or fails.
     */
    fun getAchievements(achievement: Achievement? = null) {
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    retrofit.getGetAchievements().enqueue(object : Callback<AchievementResponse> {
                        override fun onResponse(call: Call<AchievementResponse>, response: Response<AchievementResponse>) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    changeChecked()
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        achievements(false, achievement, response.body())
                                        changeChecked()
                                    } else {
                                        // The body cannot be null here, because its message just
                                        // compared equal to "ok".
                                        achievements(true, achievement, response.body()!!)
                                        // Only a full fetch, with no achievement given, passes the
                                        // response to AchievementServer. typeAchievement is null
                                        // when no changed area matches.
                                        if (achievement == null) {
                                            val typeAchievement = response.body()!!.changedAreas.find {
                                                it.area == 10
                                            } // 10 - area achievement

                                            (context as Activity).also {
                                                AchievementServer(it).also {  achievementServer ->
                                                    achievementServer.getAchievements(this@UserRetrofit, response.body()!!, typeAchievement)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<AchievementResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            achievements(false, achievement, null)
                            changeChecked()
                        }
                    })
                } catch (e: Exception) {
                    changeChecked()
                }
            }
            else {
                changeChecked()
            }
        }
        else {
            changeChecked()
        }
    }

    fun addAchievement(achievement: Achievement): UserRetrofit {
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    // The badge, date, data and points are encrypted by MagicClassEncrypt and sent
                    // wrapped in AddOrChangeAchievement.
                    retrofit.postAddAchievement(
                        AddOrChangeAchievement(
                            MagicClassEncrypt(
                                baseActivity,
                                AchievementPostData(
                                    achievement.badgeId,
                                    achievement.date,
                                    achievement.data,
                                    achievement.points
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeAchievementResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeAchievementResponse>,
                            response: Response<AddOrChangeAchievementResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    // A "break" status reports the add with only the achievement,
                                    // the same as a network failure.
                                    achievementAdd(achievement)
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        achievementAdd(achievement, response.body(), false)
                                    } else {
                                        achievementAdd(achievement, response.body(), true)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeAchievementResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            achievementAdd(achievement)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    achievementAdd(achievement)
                }
            }
            else {
                achievementAdd(achievement)
            }
        }
        else {
            achievementAdd(achievement)
        }
        return this
    }

    fun changeAchievement(achievement: Achievement): UserRetrofit {
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    // Same fields as in addAchievement, encrypted before the PUT to the
                    // achievement's server id.
                    val dataEncrypt = AchievementPostData(
                        achievement.badgeId,
                        achievement.date,
                        achievement.data,
                        achievement.points
                    )
                    retrofit.putEditAchievement(
                        achievement.idServer, AddOrChangeAchievement(
                            MagicClassEncrypt(
                                baseActivity,
                                dataEncrypt).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeAchievementResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeAchievementResponse>,
                            response: Response<AddOrChangeAchievementResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    achievementChanged(achievement)
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        achievementChanged(achievement, response.body(), false)
                                    } else {
                                        achievementChanged(achievement, response.body(), true)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeAchievementResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            achievementChanged(achievement)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    achievementChanged(achievement)
                }
            }
            else {
                // With no user token the change is reported as successful with no server body.
                achievementChanged(achievement, null, true)
            }
        }
        else {
            // When no request may be made, achievementChanged gets only the achievement, so its
            // other arguments take their defaults.
            achievementChanged(achievement)
        }
        return this
    }

    fun deleteAchievement(
        achievement: Achievement? = null,
        id: Long? = null
    ) : UserRetrofit{
        if (checkCanDoRequest()) {
            if (!baseActivity.preferenceManager.getString("user_token", "").isNullOrEmpty()) {
                try {
                    // Either achievement or id must be given. The achievement's server id wins
                    // when both are given.
                    retrofit.deleteAchievement(achievement?.idServer ?: id!!).enqueue(object : Callback<AddOrChangeAchievementResponse> {
                        override fun onResponse(call: Call<AddOrChangeAchievementResponse>, response: Response<AddOrChangeAchievementResponse>){
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    // Under a "break" status the deletion is still reported as
                                    // successful.
                                    if(achievement != null) {achievementDeleted(achievement, true)}
                                    else {achievementDeletedOnlyServer(id!!, true)}
                                }
                                response.body()?.message == "newApiVersion" -> {
                                    newVersion()
                                }
                                else -> {
                                    if (!response.isSuccessful || response.body()?.message?.lowercase() != "ok") {
                                        // A 404 is reported as a deletion, since the record is
                                        // already absent on the server. Any other non-ok reply
                                        // calls no result callback.
                                        if (response.code() == 404) {
                                            if(achievement != null) {achievementDeleted(achievement, true)}
                                            else {achievementDeletedOnlyServer(id!!, true)}
                                        }
                                    } else {
                                        if(achievement != null) {achievementDeleted(achievement, true)}
                                        else {achievementDeletedOnlyServer(id!!, true)}
                                    }
                                }
                            }

                        }

                        override fun onFailure(call: Call<AddOrChangeAchievementResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            if(achievement != null) {achievementDeleted(achievement, false)}
                            else {achievementDeletedOnlyServer(id!!, false)}
                        }
                    })
                }
                catch (e: Exception) {
                    e.message
                    if(achievement != null) {achievementDeleted(achievement, true)}
                    else {achievementDeletedOnlyServer(id!!, true)}
                }
            }
            else{
                // Without a user token there is nothing on the server to delete, so the deletion
                // is reported as successful.
                if(achievement != null) {achievementDeleted(achievement, true)}
                else {achievementDeletedOnlyServer(id!!, true)}
            }
        }
        else {
            // When no request may be made, the deletion is reported as failed. With no token it is
            // reported as successful.
            if(achievement != null) {achievementDeleted(achievement, false)}
            else {achievementDeletedOnlyServer(id!!, false)}
        }
        return this
    }

}
