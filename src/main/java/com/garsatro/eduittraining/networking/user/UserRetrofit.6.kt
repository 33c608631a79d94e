package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.models.AddOrChangeExperience
import com.garsatro.eduittraining.models.AddOrChangeExperienceResponse
import com.garsatro.eduittraining.models.AddOrChangeWebSite
import com.garsatro.eduittraining.models.AddOrChangeWebSiteResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.ExperiencePostData
import com.garsatro.eduittraining.models.WebSitePostData
import com.garsatro.eduittraining.models.WebSiteResponse
import com.garsatro.eduittraining.networking.write.WebSiteServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("UNUSED_VARIABLE")
abstract class UserRetrofit(val context: Context) : ClassUserRetrofitResult() {

    /**
     * Construction throws ClassCastException unless context is a BaseActivity. The preferences and
     * messages below all go through it.
     */
    val baseActivity = (context as BaseActivity)
    private val retrofit = getRetrofit(context).create(UserInterface::class.java)
    private val specializationLocal = Specialization(context)

    /**
     * Returns false without any message when there is no connection. The technical-works message
     * is shown only when the "breakInServer" preference is set.
     */
    fun checkCanDoRequest(): Boolean {
        return if (internetIsEnabled(context)) {
            if (baseActivity.preferenceManager.getBoolean("breakInServer", false)) {
                messageTechnicalWorks(context)
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * Outside the "newApiVersion" case, every path ends in exactly one experienceAdd call. It gets
     * the response body and a success flag only when the server answered. It is called with the
     * experience alone when offline, without a token, on "break", on network failure or on an
     * exception.
     */
    fun addExperience(experience: Experience): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    experienceAdd(experience)
                } else {

                    // A non-numeric specialization is sent as text with id 11
                    val experienceTemp = ExperiencePostData(
                        experience.dateStartYYYYMMDD,
                        experience.dateEndYYYYMMDD,
                        experience.currently,
                        if (experience.specialization.toIntOrNull() == null) {
                            // Example: "7" is sent as id 7 with no text, while "Other field" is
                            // sent as id 11 with the text "Other field".
                            11
                        } else {
                            experience.specialization.toInt()
                        },
                        if (experience.specialization.toIntOrNull() == null) {
                            experience.specialization
                        } else {
                            null
                        },
                        experience.nameOfInstitution,
                        experience.responsibilities
                    )

                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        experienceTemp
                    ).encryptData(true)

                    // enqueue is asynchronous, so this method returns before the result arrives.
                    // The experienceAdd call from the callback always comes after the return.
                    retrofit.postAddExperience(AddOrChangeExperience(encrypt))
                        .enqueue(object : Callback<AddOrChangeExperienceResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeExperienceResponse>,
                                response: Response<AddOrChangeExperienceResponse>
                            ) {

                                // Order matters here: "break" is checked first, then the
                                // exact-case "newApiVersion" message, and only then success. "ok"
                                // is matched case-insensitively under Locale.ROOT, so "OK" also
                                // counts. On "newApiVersion" only newVersion() runs and
                                // experienceAdd is not called at all; the other handlers below
                                // follow the same order.
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    experienceAdd(experience)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()
                                            ?.message?.toLowerCase(
                                                Locale.ROOT
                                            ) == "ok"
                                    ) {
                                        experienceAdd(experience, response.body(), true)
                                    } else {
                                        experienceAdd(experience, response.body(), false)
                                    }


                            }

                            override fun onFailure(call: Call<AddOrChangeExperienceResponse>, t: Throwable) {
                                // t.message may be null, and in that case the literal "null" is
                                // logged.
                                Log.d("Error", t.message.toString())
                                experienceAdd(experience)
                            }
                        })

                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                experienceAdd(experience)
            }
        } else {
            experienceAdd(experience)
        }
        return this
    }

    fun changeExperience(experience: Experience): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    experienceChanged(experience)
                } else {

                    // Uses the same specialization mapping as addExperience: a numeric string
                    // becomes the id, and anything else becomes id 11 plus the raw text.
                    val experienceTemp = ExperiencePostData(
                        experience.dateStartYYYYMMDD,
                        experience.dateEndYYYYMMDD,
                        experience.currently,
                        if (experience.specialization.toIntOrNull() == null) {
                            11
                        } else {
                            experience.specialization.toInt()
                        },
                        if (experience.specialization.toIntOrNull() == null) {
                            experience.specialization
                        } else {
                            null
                        },
                        experience.nameOfInstitution, experience.responsibilities
                    )

                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        experienceTemp
                    ).encryptData(true)

                    // The edit is addressed by idServer, not by any local id.
                    retrofit.putEditExperience(experience.idServer,
                        AddOrChangeExperience(encrypt)
                    ).enqueue(object : Callback<AddOrChangeExperienceResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeExperienceResponse>,
                            response: Response<AddOrChangeExperienceResponse>
                        ) {

                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                experienceChanged(experience)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else
                                if (response.isSuccessful && response.body()?.message?.toLowerCase(
                                        Locale.ROOT
                                    ) == "ok"
                                ) {
                                    experienceChanged(experience, response.body(), true)
                                } else {
                                    experienceChanged(experience, response.body(), false)
                                }

                        }

                        override fun onFailure(call: Call<AddOrChangeExperienceResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            experienceChanged(experience)
                        }

                    })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                experienceChanged(experience)
            }
        } else {
            experienceChanged(experience)
        }
        return this
    }

    fun deleteExperience(experience: Experience): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // Without a token the deletion is reported as successful. Offline, "break", a
                    // non-ok answer, a failure or an exception all report false.
                    experienceDeleted(experience, true)
                } else {
                    // Only idServer is sent; no encrypted body is built for a delete.
                    retrofit.deleteExperience(id = experience.idServer)
                        .enqueue(object : Callback<AddOrChangeExperienceResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeExperienceResponse>,
                                response: Response<AddOrChangeExperienceResponse>
                            ) {

                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    experienceDeleted(experience, false)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()?.message?.toLowerCase(
                                            Locale.ROOT
                                        ) == "ok"
                                    ) {
                                        experienceDeleted(experience, true)
                                    } else {
                                        experienceDeleted(experience, false)
                                    }

                            }

                            override fun onFailure(
                                call: Call<AddOrChangeExperienceResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                experienceDeleted(experience, false)
                            }

                        })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                experienceDeleted(experience, false)
            }
        } else {
            experienceDeleted(experience, false)
        }
        return this
    }

    /**
     * Unlike the other requests, this returns Unit, so it cannot be chained.
     */
    fun getWebSite() {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // Without a token, webSite() is reported with no flag and no request is made.
                    webSite()
                } else {
                    retrofit.getGetWebSites()
                        .enqueue(object : Callback<WebSiteResponse> {
                            override fun onResponse(
                                call: Call<WebSiteResponse>,
                                response: Response<WebSiteResponse>
                            ) {

                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    webSite()
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()?.message?.toLowerCase(
                                            Locale.ROOT
                                        ) == "ok"
                                    ) {
                                        // webSite(true) is reported before WebSiteServer processes
                                        // the body, so the listener runs first.
                                        webSite(true)
                                        var tempAreasChanged: ChangedAreas? = null
                                        // The "ok" test above can only pass when body() is
                                        // non-null, so the !! here and below cannot throw. The
                                        // loop keeps the first entry whose area is 8;
                                        // tempAreasChanged stays null when there is no such entry
                                        // or the list is empty.
                                        for (e in response.body()!!.changedAreas) {
                                            if (e.area == 8) {
                                                tempAreasChanged = e
                                                break
                                            }
                                        }
                                        // This cast needs context to be an Activity, which
                                        // BaseActivity satisfies.
                                        WebSiteServer(context as Activity).getWebSites(
                                            response.body()!!,
                                            tempAreasChanged
                                        )

                                    } else {
                                        webSite()
                                    }

                            }

                            override fun onFailure(call: Call<WebSiteResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                webSite()
                            }
                        })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                webSite()
            }
        } else {
            webSite()
        }
    }

    fun addWebSite(webSite: Page): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    webSiteAdd(webSite)
                } else {

                    val webTemp = WebSitePostData(
                        webSite.nameOfPage,
                        webSite.urlOfPage
                    )

                    // Unlike the other encrypted requests, encryptData is called here without an
                    // argument.
                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        webTemp
                    ).encryptData()

                    retrofit.postAddWebSite(AddOrChangeWebSite(encrypt))
                        .enqueue(object : Callback<AddOrChangeWebSiteResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeWebSiteResponse>,
                                response: Response<AddOrChangeWebSiteResponse>
                            ) {

                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    webSiteAdd(webSite)
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else
                                    if (response.isSuccessful && response.body()?.message?.toLowerCase(
                                            Locale.ROOT
                                        ) == "ok"
                                    ) {
                                        webSiteAdd(webSite, response.body(), true)
                                    } else {
                                        webSiteAdd(webSite, response.body(), false)
                                    }

                            }

                            override fun onFailure(call: Call<AddOrChangeWebSiteResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                webSiteAdd(webSite)
                            }

                        })

                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                webSiteAdd(webSite)
            }
        } else {
            webSiteAdd(webSite)
        }
        return this
    }

    /**
     * Every outcome of a change, including the no-token case, is reported through webSiteAdd, the
     * same handler addWebSite uses.
     */
    fun changeWebSite(webSite: Page): UserRetrofit {
        if (this.checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    webSiteAdd(webSite)
                } else {

                    val webTemp = WebSitePostData(
                        webSite.nameOfPage,
                        webSite.urlOfPage
                    )

                    val encrypt = MagicClassEncrypt(
                        baseActivity,
                        webTemp
                    ).encryptData(true)

                    retrofit.putEditWebSite(
                        webSite.idServer,
                        AddOrChangeWebSite(encrypt)
                    ).enqueue(object : Callback<AddOrChangeWebSiteResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeWebSiteResponse>,
                            response: Response<AddOrChangeWebSiteResponse>
                        ) {

                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                webSiteAdd(webSite)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else
                                if (response.isSuccessful && response.body()?.message?.toLowerCase(
                                        Locale.ROOT
                                    ) == "ok"
                                ) {
                                    webSiteAdd(webSite, response.body(), true)
                                } else {
                                    webSiteAdd(webSite, response.body(), false)
                                }

                        }

                        override fun onFailure(call: Call<AddOrChangeWebSiteResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            webSiteAdd(webSite)
                        }

                    })
                }
            } catch (e: Exception) {
                (e.message ?: "").toString()
                webSiteAdd(webSite)
            }
        } else {
            webSiteAdd(webSite)
        }
        return this
    }

}
