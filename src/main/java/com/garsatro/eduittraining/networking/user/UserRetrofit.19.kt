package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.models.AddEstimation
import com.garsatro.eduittraining.models.AddEstimationResponse
import com.garsatro.eduittraining.models.AddOrChangeRating
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.EstimationPostData
import com.garsatro.eduittraining.models.EstimationResponse
import com.garsatro.eduittraining.models.RatingDataResponse
import com.garsatro.eduittraining.models.RatingPostData
import com.garsatro.eduittraining.models.RatingPutData
import com.garsatro.eduittraining.models.RatingResponse
import com.garsatro.eduittraining.networking.write.EstimationServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every path through these methods, except a "newApiVersion" reply, ends in the matching result
 * callback. The try/catch blocks only cover the synchronous setup and enqueue, not code that runs
 * later inside the Retrofit callbacks.
 */
abstract class UserRetrofit (
    private val context: Context,
    private val retrofit: UserInterface,
    private val baseActivity: BaseActivity
): ClassUserRetrofitResult() {

    /**
     * Reports through estimation(). The no-argument form is used for every failure, so only the
     * "ok" reply reaches estimation(true).
     */
    fun getEstimations(){
        if (checkCanDoRequest()) {
            try {
                val tokenTemp = baseActivity.preferenceManager.getString(
                    "user_token",
                    ""
                )
                // Without a stored token no request is sent and the result is reported as a
                // failure.
                if (!tokenTemp.isNullOrEmpty()) {
                    retrofit.getEstimations
                        .enqueue(object : Callback<EstimationResponse> {
                            override fun onResponse(
                                call: Call<EstimationResponse>,
                                response: Response<EstimationResponse>
                            ) {
                                // Order matters: a "break" status wins even if the message is
                                // "ok", and "newApiVersion" is checked before success.
                                when {
                                    response.body()?.status == "break" -> {
                                        messageTechnicalWorks(baseActivity)
                                        estimation()
                                    }
                                    response.body()?.message == "newApiVersion" -> newVersion()
                                    // Locale.ROOT keeps the lowercasing independent of the device
                                    // language. "newApiVersion" above is compared
                                    // case-sensitively.
                                    response.isSuccessful && response.body()?.message?.lowercase(
                                        Locale.ROOT
                                    ) == "ok" -> {
                                        // The caller is notified before the server data is passed
                                        // on to EstimationServer.
                                        estimation(true)
                                        // The body cannot be null here because its message matched
                                        // "ok". The result is null when no entry has area 20.
                                        val changedAreas: ChangedAreas? =
                                            response.body()!!.changedAreas.firstOrNull { it.area == 20 }

                                        // Context must be an Activity. This cast runs inside the
                                        // callback, so a failure here is not caught by the outer
                                        // try/catch.
                                        val estimationServer =
                                            EstimationServer(context as Activity)
                                        estimationServer.getEstimations(
                                            response.body()!!,
                                            changedAreas
                                        )
                                    }
                                    else -> estimation()
                                }
                            }

                            override fun onFailure(call: Call<EstimationResponse>, t: Throwable) {
                                // If t.message is null, this logs the text "null".
                                Log.d("Error", t.message.toString())
                                estimation()
                            }
                        })
                } else {
                    estimation()
                }
            } catch (e: Exception) {
                estimation()
            }
        } else {
            estimation()
        }
    }
    /**
     * Returns this so calls can be chained. The result arrives later through estimationAdd().
     */
    fun addEstimation(estimation: EstimationInfo): UserRetrofit{
        if (checkCanDoRequest()) {
            try {
                val tokenTemp = baseActivity.preferenceManager.getString(
                    "user_token",
                    ""
                )
                // Encryption happens only after the token check, so nothing is encrypted when the
                // user has no token.
                if (!tokenTemp.isNullOrEmpty()) {
                    // Obiekt do wysyłki oraz zaszyfrowanie
                    val estimationAdd = MagicClassEncrypt(
                        baseActivity,
                        EstimationPostData(
                            nameOfProject = estimation.nameOfProject,
                            testerHours = estimation.testTableResult,
                            projectPriority = estimation.testResult,
                            projectManDay = estimation.testManDay,
                            dateTime = estimation.dateToServer,
                            rate = estimation.rate
                        )
                    ).encryptData()

                    retrofit.postEstimation(
                        AddEstimation(
                            estimationAdd
                        )
                    ).enqueue(object : Callback<AddEstimationResponse> {
                        override fun onResponse(
                            call: Call<AddEstimationResponse>,
                            response: Response<AddEstimationResponse>
                        ) {
                            when {
                                // On "break" or a network failure, the result is reported without
                                // a response. A failed server reply passes the body along with
                                // false.
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)

                                    estimationAdd(estimation)
                                }
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && (response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok") -> {
                                    estimationAdd(estimation, response.body(), true)
                                }
                                else -> {
                                    estimationAdd(estimation, response.body(), false)
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddEstimationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            estimationAdd(estimation)
                        }
                    })
                } else {
                    estimationAdd(estimation)
                }
            } catch (e: Exception) {
                estimationAdd(estimation)
            }
        } else {
            estimationAdd(estimation)
        }

        return this
    }
    /**
     * Returns this for chaining. The outcome is reported through estimationDeleted().
     */
    fun deleteEstimation(estimation: EstimationInfo): UserRetrofit{
        if (checkCanDoRequest()) {
            try {
                val tokenTemp = baseActivity.preferenceManager.getString(
                    "user_token",
                    ""
                )
                // With no token the server is not contacted, yet deletion is still reported as
                // successful. Every other non-"ok" path reports false.
                if (!tokenTemp.isNullOrEmpty()) {
                    retrofit.deleteEstimation(
                        estimation.idServer
                    ).enqueue(object : Callback<AddEstimationResponse> {
                        override fun onResponse(
                            call: Call<AddEstimationResponse>,
                            response: Response<AddEstimationResponse>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    estimationDeleted(estimation, false)
                                }
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && (response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok") -> {
                                    estimationDeleted(estimation, true)
                                }
                                else -> {
                                    estimationDeleted(estimation, false)
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddEstimationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            estimationDeleted(estimation, false)
                        }
                    })
                } else {
                    estimationDeleted(estimation, true)
                }
            } catch (e: Exception) {
                estimationDeleted(estimation, false)
            }
        } else {
            estimationDeleted(estimation, false)
        }

        return this
    }
    /**
     * Unlike the estimation calls, rating requests do not check for a user token before sending.
     */
    fun addRating(ratingValue: RatingValue): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // Obiekt do wysyłki oraz zaszyfrowanie
                val ratingAdd = MagicClassEncrypt(
                    baseActivity,
                    RatingPostData(
                        relatedId = ratingValue.relatedId,
                        related = ratingValue.related,
                        value = ratingValue.value
                    )
                ).encryptData()

                retrofit.postRatingAdd(
                    AddOrChangeRating(
                        ratingAdd
                    )
                ).enqueue(object : Callback<RatingResponse> {
                    override fun onResponse(
                        call: Call<RatingResponse>,
                        response: Response<RatingResponse>
                    ) {
                        when {
                            // Rating calls show a dialog on "break" instead of only the
                            // technical-works message.
                            response.body()?.status == "break" -> {
                                messageTechnicalWorksShowDialog(baseActivity)
                                addRatingResult(ratingValue, response, false)
                            }

                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && (response.body()?.message?.lowercase(
                                Locale.ROOT
                            ) == "ok") -> {
                                addRatingResult(ratingValue, response, true)

                                // Parsing needs baseActivity. A null here leaves the local rating
                                // untouched even though success was already reported.
                                val ratingData = response.body()?.getDataClass(
                                    baseActivity,
                                    RatingDataResponse::class.java
                                )

                                // The rating is saved only when the server returned both an id and
                                // an average. numberOfVotes is copied whatever its value.
                                if (ratingData?.id != null && ratingData.average != null) {
                                    ratingValue.idServer = ratingData.id!!
                                    ratingValue.total = ratingData.average!!
                                    ratingValue.numberOfVotes = ratingData.numberOfVotes
                                    // The change flag is cleared only after the server confirmed
                                    // the values written above.
                                    ratingValue.change = false

                                    // The insert runs on a new thread so the database write stays
                                    // off the thread delivering the Retrofit callback.
                                    Thread {
                                        baseActivity.ratingViewModel.insert(
                                            ratingValue
                                        )
                                    }.start()
                                }
                            }

                            // Reached for 2xx replies whose message is not "ok", for example
                            // "errors".
                            response.isSuccessful -> {
                                if (response.body()
                                        ?.message?.lowercase(Locale.ROOT) != "errors") {
                                    addRatingResult(ratingValue, response, false)
                                }
                                addRatingResult(ratingValue, response, false)
                            }

                            else -> {
                                addRatingResult(ratingValue, response, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<RatingResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        addRatingResult(ratingValue)
                    }
                })
            } catch (e: Exception) {
                val errorMassage = "Error: ${e.message}"
                println(errorMassage)
                addRatingResult(ratingValue)
            }
        } else {
            addRatingResult(ratingValue)
        }
        return this
    }
    /**
     * Sends only the new value. The rating is addressed by related and idServer, so idServer must
     * already hold the server id.
     */
    fun editRating(ratingValue: RatingValue): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // Obiekt do wysyłki oraz zaszyfrowanie
                val putRatingChange = MagicClassEncrypt(
                    baseActivity,
                    RatingPutData(
                        rateValue = ratingValue.value
                    )
                ).encryptData(true)

                retrofit.putRatingChange(
                    ratingValue.related,
                    ratingValue.idServer,
                    AddOrChangeRating(
                        putRatingChange
                    )
                ).enqueue(object : Callback<RatingResponse> {
                    override fun onResponse(
                        call: Call<RatingResponse>,
                        response: Response<RatingResponse>
                    ) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorksShowDialog(baseActivity)
                                changeRatingResult(ratingValue, response, false)
                            }

                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && (response.body()?.message?.lowercase(
                                Locale.ROOT
                            ) == "ok") -> {
                                changeRatingResult(ratingValue, response, true)

                                val ratingData = response.body()?.getDataClass(
                                    baseActivity,
                                    RatingDataResponse::class.java
                                )

                                // The total is updated only when an average came back. The change
                                // flag is still cleared and the rating saved either way.
                                if (ratingData?.average != null) {
                                    ratingValue.total = ratingData.average!!
                                }
                                ratingValue.change = false

                                // This is the same off-callback-thread insert as in addRating. It
                                // replaces the stored rating with the updated object.
                                Thread {
                                    baseActivity.ratingViewModel.insert(
                                        ratingValue
                                    )
                                }.start()
                            }

                            else -> {
                                changeRatingResult(ratingValue, response, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<RatingResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        changeRatingResult(ratingValue)
                    }
                })
            } catch (e: Exception) {
                val errorMassage = "Error: ${e.message}"
                println(errorMassage)
                changeRatingResult(ratingValue)
            }
        } else {
            changeRatingResult(ratingValue)
        }

        return this
    }
}
