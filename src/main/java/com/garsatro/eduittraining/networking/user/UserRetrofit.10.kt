package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.models.AddOrChangeRss
import com.garsatro.eduittraining.models.AddOrChangeRssResponse
import com.garsatro.eduittraining.models.AddOrChangeSpeech
import com.garsatro.eduittraining.models.AddOrChangeSpeechResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.RssPostData
import com.garsatro.eduittraining.models.RssResponse
import com.garsatro.eduittraining.models.SpeechPostData
import com.garsatro.eduittraining.networking.write.RssServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Sends the user's speech and RSS changes to the server and loads the RSS feed.
abstract class UserRetrofit(
    private val context: Context,
    private val baseActivity: BaseActivity,
    private val retrofit: UserInterface
) : ClassUserRetrofitResult() {

    /**
     * Every path ends in exactly one speechAdd call, except the newApiVersion reply, which calls
     * only newVersion(). Returns this so calls can be chained.
     */
    fun addSpeech(speech: Speech): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // The token is only checked for presence here. It is never passed to the request
                // itself.
                val user_token: String? =
                    baseActivity.getPreferenceManager().getString("user_token", "")
                if (!user_token.isNullOrEmpty()) {
                    // The stored date is reformatted from "dd.MM.yyyy" to "yyyy-MM-dd", so
                    // "05.03.2024" is sent as "2024-03-05". If parsing returns null, the !!
                    // throws, and the catch below reports the failure.
                    retrofit.postAddSpeech(
                        AddOrChangeSpeech(
                            MagicClassEncrypt(
                                baseActivity,
                                SpeechPostData(
                                    speech.nameOfSpeech, speech.topicOfTheSpeech,
                                    speech.typeOfOccurrence.toInt(),
                                    DateUtils().getDateAsString(
                                        DateUtils().getDateFromString(
                                            speech.date,
                                            "dd.MM.yyyy"
                                        )!!, "yyyy-MM-dd"
                                    ),
                                    speech.urlOfSpeech
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeSpeechResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeSpeechResponse>,
                            response: Response<AddOrChangeSpeechResponse>
                        ) {
                            // Retrofit gives a null body for non-2xx responses, so the "break" and
                            // "newApiVersion" checks can only match a successful reply. "break" is
                            // checked first, so it wins even over an "ok" message.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                speechAdd(speech)
                            } else if (response.body()?.message == "newApiVersion")
                                // No speechAdd result is delivered on this path.
                                newVersion()
                            else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok"
                            ) {
                                // The message is compared in lowercase with Locale.ROOT, so "OK"
                                // and "Ok" also count, whatever the device locale.
                                speechAdd(speech, response.body(), true)
                            } else {
                                speechAdd(speech, response.body(), false)
                            }
                        }

                        // Network errors and unreadable bodies end up here and are reported in the
                        // short form, with no response body.
                        override fun onFailure(
                            call: Call<AddOrChangeSpeechResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            speechAdd(speech)
                        }
                    })
                } else {
                    // With no token nothing is sent, and the caller gets the same short-form
                    // result as for a network failure.
                    speechAdd(speech)
                }
            } catch (e: Exception) {
                e.message
                // This catch only covers building and enqueuing the request. Exceptions thrown
                // later inside the callbacks are not caught here.
                speechAdd(speech)
            }
        } else {
            // checkCanDoRequest() is consulted before the token, so a refused request never reads
            // preferences.
            speechAdd(speech)
        }
        return this
    }

    /**
     * This mirrors addSpeech but sends to the speech's idServer. Every outcome except
     * newApiVersion is reported through speechChanged.
     */
    fun changeSpeech(speech: Speech): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val user_token: String? =
                    baseActivity.getPreferenceManager().getString("user_token", "")
                if (!user_token.isNullOrEmpty()) {
                    retrofit.putEditSpeech(
                        speech.idServer,
                        AddOrChangeSpeech(
                            MagicClassEncrypt(
                                baseActivity,
                                SpeechPostData(
                                    speech.nameOfSpeech, speech.topicOfTheSpeech,
                                    speech.typeOfOccurrence.toInt(),
                                    DateUtils().getDateAsString(
                                        DateUtils().getDateFromString(
                                            speech.date,
                                            "dd.MM.yyyy"
                                        )!!, "yyyy-MM-dd"
                                    ),
                                    speech.urlOfSpeech
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeSpeechResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeSpeechResponse>,
                            response: Response<AddOrChangeSpeechResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                speechChanged(speech)
                            } else if (response.body()?.message == "newApiVersion")
                                newVersion()
                            else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok"
                            ) {
                                speechChanged(speech, response.body(), true)
                            } else {
                                speechChanged(speech, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeSpeechResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            speechChanged(speech)
                        }
                    })
                } else {
                    speechChanged(speech)
                }
            } catch (e: Exception) {
                e.message
                speechChanged(speech)
            }
        } else {
            speechChanged(speech)
        }
        return this
    }

    /**
     * The outcome is reported only as a boolean. The response body is never passed on.
     */
    fun deleteSpeech(speech: Speech): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val user_token = baseActivity.getPreferenceManager().getString(
                    "user_token", ""
                )
                if (!user_token.isNullOrEmpty()) {
                    retrofit.deleteSpeech(speech.idServer)
                        .enqueue(object : Callback<AddOrChangeSpeechResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeSpeechResponse>,
                                response: Response<AddOrChangeSpeechResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(getBaseActivity())
                                    speechDeleted(speech, false)
                                } else if (response.body()?.message == "newApiVersion")
                                    newVersion()
                                else if (response.isSuccessful && response.body()
                                        ?.message?.lowercase(
                                            Locale.ROOT
                                        ) == "ok"
                                ) {
                                    speechDeleted(speech, true)
                                } else {
                                    speechDeleted(speech, false)
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeSpeechResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                speechDeleted(speech, false)
                            }
                        })
                } else {
                    // Unlike add and change, a missing token reports the deletion as successful.
                    speechDeleted(speech, true)
                }
            } catch (e: Exception) {
                e.message
                speechDeleted(speech, false)
            }
        } else {
            speechDeleted(speech, false)
        }
        return this
    }


    /**
     * This returns Unit rather than this, so it cannot be chained like the other calls.
     */
    fun getRss() {
        if (checkCanDoRequest()) {
            try {
                val user_token = baseActivity.getPreferenceManager().getString(
                    "user_token", ""
                )
                if (!user_token.isNullOrEmpty()) {
                    retrofit.getRss.enqueue(object : Callback<RssResponse> {
                        override fun onResponse(
                            call: Call<RssResponse>,
                            response: Response<RssResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                rss()
                            } else if (response.body()?.message == "newApiVersion")
                                newVersion()
                            else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok"
                            ) {
                                // Success is reported before the feed is handed to RssServer. A
                                // failure inside RssServer still leaves rss(true) already
                                // delivered.
                                rss(true)

                                // Area 11 holds the RSS changes
                                var changedAreas: ChangedAreas? = null
                                // The !! cannot fail here, because the message check above already
                                // required a non-null body. Only the first entry with area 11 is
                                // kept. If none exists, changedAreas stays null and null is passed
                                // on.
                                for (i in response.body()!!
                                    .changedAreas) {
                                    if (i.area == 11) {
                                        changedAreas = i
                                        break
                                    }
                                }
                                // The stored context must be an Activity, or this cast throws
                                // inside the callback, outside the surrounding try.
                                RssServer(getContext() as Activity).getRss(
                                    response.body()!!, changedAreas
                                )
                            } else {
                                rss()
                            }
                        }

                        override fun onFailure(call: Call<RssResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            rss()
                        }
                    })
                } else {
                    rss()
                }
            } catch (e: Exception) {
                e.message
                rss()
            }
        } else {
            rss()
        }
    }

    /**
     * Has the same result contract as addSpeech: short form on refusal, missing token, failure or
     * exception, and the body plus a flag once the server answers.
     */
    fun addRSS(rss: Rss): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val user_token: String? =
                    baseActivity.getPreferenceManager().getString("user_token", "")
                if (!user_token.isNullOrEmpty()) {
                    retrofit.postAddRss(
                        AddOrChangeRss(
                            MagicClassEncrypt(
                                baseActivity,
                                RssPostData(
                                    rss.name,
                                    rss.url,
                                    rss.shoving
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeRssResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeRssResponse>,
                            response: Response<AddOrChangeRssResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                rssAdd(rss)
                            } else if (response.body()?.message == "newApiVersion") newVersion() else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(Locale.ROOT) == "ok"
                            ) {
                                rssAdd(rss, response.body(), true)
                            } else {
                                rssAdd(rss, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeRssResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            rssAdd(rss)
                        }
                    })
                } else {
                    rssAdd(rss)
                }
            } catch (e: Exception) {
                e.message
                rssAdd(rss)
            }
        } else {
            rssAdd(rss)
        }
        return this
    }

    /**
     * The order and outcomes differ from addRSS. The token is read first and outside the try, so a
     * failure while reading it propagates to the caller.
     */
    fun changeRSS(rss: Rss): UserRetrofit {
        if (!baseActivity.getPreferenceManager().getString(
                "user_token", ""
            )
                .isNullOrEmpty()
        ) {
            if (checkCanDoRequest()) {
                try {
                    retrofit.putEditRss(
                        rss.idServer,
                        AddOrChangeRss(
                            MagicClassEncrypt(
                                baseActivity,
                                RssPostData(
                                    rss.name,
                                    rss.url,
                                    rss.shoving
                                )
                            )
                                .encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeRssResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeRssResponse>,
                            response: Response<AddOrChangeRssResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                rssChanged(rss)
                            } else if (response.body()?.message == "newApiVersion") newVersion() else if (response.isSuccessful && response.body()
                                    ?.message?.lowercase(Locale.ROOT) == "ok"
                            ) {
                                rssChanged(rss, response.body(), true)
                            } else {
                                rssChanged(rss, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeRssResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            rssChanged(rss)
                        }
                    })
                } catch (e: Exception) {
                    e.message
                    rssChanged(rss)
                }
            } else {
                // When the request cannot be made, the change is still reported as successful with
                // a null body. This matches the missing-token branch below.
                rssChanged(rss, null, true)
            }
        } else {
            rssChanged(rss, null, true)
        }
        return this
    }
}
