package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.util.Log
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.models.ExternalListsResponse
import com.garsatro.eduittraining.models.LogError
import com.garsatro.eduittraining.models.LogRequest
import com.garsatro.eduittraining.models.LogResponse
import com.garsatro.eduittraining.models.RatingListResponse
import com.garsatro.eduittraining.models.TakeProductResponse
import com.garsatro.eduittraining.models.TakeProductResponseData
import com.garsatro.eduittraining.networking.write.ExternalListsServer
import com.garsatro.eduittraining.networking.write.RatingServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.io.File
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each public method starts at most one asynchronous request and returns this, so calls can be
 * chained. The outcome arrives later through the result callbacks, not through the return value.
 */
abstract class UserRetrofit(private val retrofit: UserInterface, val baseActivity: BaseActivity) :
    ClassUserRetrofitResult() {

    fun getRatingListByUser(type: Int, startDate: Long): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.getDataRatingOfUser(type, startDate).enqueue(object :
                    Callback<RatingListResponse> {
                    override fun onResponse(
                        call: Call<RatingListResponse?>,
                        response: Response<RatingListResponse?>
                    ) {
                        // The order of checks matters. "break" is tested first, then
                        // "newApiVersion", then success, and each earlier match returns before the
                        // later ones run.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            listRatingByUserResult(response, false)
                            return
                        }
                        // "newApiVersion" is compared exactly, while "ok" below is compared after
                        // lowercasing.
                        if (response.body()?.message == "newApiVersion") {
                            newVersion()
                            return
                        }
                        if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok")) {
                            val ratingServer =
                                RatingServer(baseActivity as Activity)
                            // The flag is true only when the caller passed 0 as the start date.
                            ratingServer.getUserRatings(startDate == 0L, type, response)
                            listRatingByUserResult(response, true)
                        } else {
                            listRatingByUserResult(response, false)
                        }
                    }

                    override fun onFailure(call: Call<RatingListResponse?>, t: Throwable) {
                        Log.d("Error", t.message.toString())

                    }
                })
            } catch (e: Exception) {
                // This catches only exceptions thrown while building or enqueueing the call.
                // Errors during transport go to onFailure instead.
                System.out.println("Error: " + e.message)
                listRatingByUserResult()
            }
        } else {
            // The no-argument result call is used when no request was sent at all.
            listRatingByUserResult()
        }
        return this
    }

    fun getRatingList(): UserRetrofit {
        if (checkCanDoRequest()) {
            // A missing "ratings_time" defaults to 0, which is the epoch. Its date never matches
            // today, so the first call always fetches.
            val startDate: Long = baseActivity.preferenceManager.getLong("ratings_time", 0L)
            val now = Calendar.getInstance()
            val lastTime = Calendar.getInstance()
            lastTime.timeInMillis = startDate
            // Ratings are fetched at most once per calendar day
            if (now.get(Calendar.YEAR) != lastTime.get(Calendar.YEAR) || now.get(Calendar.MONTH) != lastTime.get(
                    Calendar.MONTH
                )
                || now.get(Calendar.DAY_OF_MONTH) != lastTime.get(Calendar.DAY_OF_MONTH)
            ) {
                try {
                    retrofit.getDataRatingList(startDate)
                        .enqueue(object : Callback<RatingListResponse> {
                            override fun onResponse(
                                call: Call<RatingListResponse?>,
                                response: Response<RatingListResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorksShowDialog(baseActivity)
                                    return
                                }
                                if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                    return
                                }
                                if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok")) {
                                    val ratingServer =
                                        RatingServer(baseActivity as Activity)
                                    // The flag is true only when no earlier fetch time was stored.
                                    ratingServer.getRatings(startDate == 0L, response)
                                    listRatingResult(response, true)
                                } else {
                                    listRatingResult(response, false)
                                }
                            }

                            override fun onFailure(call: Call<RatingListResponse?>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                            }
                        })
                } catch (e: Exception) {
                    System.out.println("Error: " + e.message)
                    listRatingResult()
                }
            }
        } else {
            listRatingResult()
        }
        return this
    }

    fun deleteRating(ratingValue: RatingValue): UserRetrofit {
        if (checkCanDoRequest()) {
            val token = baseActivity.preferenceManager.getString("user_token", "")
            // The token is only checked, not sent here. With no stored token the delete is
            // reported as failed without any request.
            if (!token.isNullOrEmpty()) {
                try {
                    retrofit.deleteRating(ratingValue.idServer)
                        .enqueue(object : Callback<RatingListResponse> {
                            override fun onResponse(
                                call: Call<RatingListResponse?>,
                                response: Response<RatingListResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    deleteRatingResult(ratingValue, response, false)
                                    return
                                }
                                if (response.body()
                                        ?.message == "newApiVersion"
                                ) {
                                    newVersion()
                                    deleteRatingResult(ratingValue, response, false)
                                    return
                                }
                                if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok")) {
                                    // The caller is told of success before the local copy is
                                    // removed.
                                    deleteRatingResult(ratingValue, response, true)
                                    // The local delete runs on a new background thread, not on the
                                    // thread that delivered the callback.
                                    Thread(kotlinx.coroutines.Runnable {
                                        baseActivity.ratingViewModel.deleteRating.invoke(ratingValue)
                                    }).start()
                                    return
                                }
                                // A 404 is reported as a failed delete. Other non-ok answers reach
                                // neither branch above.
                                if (response.code() == 404) {
                                    deleteRatingResult(ratingValue, response, false)
                                }
                            }


                            override fun onFailure(call: Call<RatingListResponse?>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                // A transport failure reports no response, only the failed flag.
                                deleteRatingResult(ratingValue, null, false)
                            }
                        })
                } catch (e: Exception) {
                    e.message
                    deleteRatingResult(ratingValue, null, false)
                }
            } else {
                deleteRatingResult(ratingValue, null, false)
            }
        } else {
            deleteRatingResult(ratingValue, null, false)
        }
        return this
    }

    fun takeProduct(paymentProduct: BoughtProduct): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.putTakeProduct(paymentProduct.idServer).enqueue(object : Callback<TakeProductResponse> {
                    override fun onResponse(
                        call: Call<TakeProductResponse>,
                        response: Response<TakeProductResponse>
                    ) {
                        // In the "break" case the result is reported without a token.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            takeProductResult(paymentProduct)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            when {
                                (response.body()?.message?.lowercase() == "ok") -> {
                                    // The body is decoded off the callback thread.
                                    // takeProductResult with the token is called from that new
                                    // thread, not from the callback thread.
                                    Thread {
                                        // The !! throws inside this thread if the body or decoded
                                        // data is null.
                                        val token: TakeProductResponseData =
                                            response.body()?.getDataClass(
                                                baseActivity,
                                                TakeProductResponseData::class.java,
                                                false
                                            )!!
                                        takeProductResult(paymentProduct,token.token)
                                    }.start()
                                }
                                (response.body()?.message?.lowercase() == "errors") -> {
                                    // "errors" and any other non-ok message take the same path: a
                                    // toast and a result without a token.
                                    ViewUtils(baseActivity as Activity).showToast(
                                        baseActivity.getString(R.string.something_wrong)
                                    )
                                    takeProductResult(paymentProduct)
                                }
                                else -> {
                                    ViewUtils(baseActivity as Activity).showToast(
                                        baseActivity.getString(R.string.something_wrong)
                                    )
                                    takeProductResult(paymentProduct)

                                }
                            }
                        } else {
                            ViewUtils(baseActivity as Activity).showToast(
                                baseActivity.getString(R.string.something_wrong)
                            )
                            takeProductResult(paymentProduct)
                        }

                        // This refresh runs after every response, including "break" and
                        // "newApiVersion". It does not run after onFailure.
                        getListBoughtProducts()
                    }

                    override fun onFailure(call: Call<TakeProductResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        takeProductResult(paymentProduct)
                        ViewUtils(baseActivity as Activity).showToast(
                            baseActivity.getString(R.string.something_wrong)
                        )
                    }
                })
            } catch (e: Exception) {
                System.out.println("Error: " + e.message)
                takeProductResult(paymentProduct)
                ViewUtils(baseActivity as Activity).showToast(
                    baseActivity.getString(R.string.something_wrong)
                )
            }
        } else {
            takeProductResult(paymentProduct)
            // Every path that fails before a response both reports the product without a token and
            // shows the same toast.
            ViewUtils(baseActivity as Activity).showToast(
                baseActivity.getString(R.string.something_wrong)
            )
        }
        return this
    }

    fun getListsExternal(): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.getListsExternal().enqueue(object : Callback<ExternalListsResponse> {
                    override fun onResponse(call: Call<ExternalListsResponse?>, response: Response<ExternalListsResponse?>) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            // Only an "ok" message triggers work. Any other successful answer is
                            // ignored.
                            when {
                                (response.body()?.message?.lowercase() == "ok") -> {
                                    Thread {
                                        // Saving and the follow-up request run in sequence on one
                                        // thread, so getListJobOfferLike starts only after
                                        // saveNewLists returns.
                                        ExternalListsServer(baseActivity as Activity).saveNewLists(response.body())
                                        getListJobOfferLike()
                                    }.start()

                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<ExternalListsResponse?>,t: Throwable) {
                        Log.d("Error", t.message.toString())
                    }
                })
            } catch (e: Exception) {
                System.out.println("Error: " + e.message)
            }
        }
        return this
    }

    fun postNewLog(file: File, log: LogError): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // The log is passed through MagicClassEncrypt before it is sent, so the request
                // never carries the plain LogError.
                retrofit.postNewLog(LogRequest(MagicClassEncrypt(baseActivity, log).encryptData(false)))
                    .enqueue(object : Callback<LogResponse> {
                        override fun onResponse(
                            call: Call<LogResponse?>,
                            response: Response<LogResponse?>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorksShowDialog(baseActivity)
                                return
                            }
                            if (response.body()?.message == "newApiVersion") {
                                newVersion()
                                return
                            }
                            // "duplicate" is treated like "ok": the local file is deleted in both
                            // cases. On any other answer, or on failure, the file is kept.
                            if (response.isSuccessful && ((response.body()?.message?.lowercase() == "ok") || (response.body()?.message?.lowercase() == "duplicate"))) {
                                file.delete()
                            }
                        }

                        override fun onFailure(call: Call<LogResponse?>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                        }
                    })
            } catch (e: Exception) {
                // Exceptions here are only printed. No result callback exists for this request.
                e.printStackTrace()
            }
        }
        return this
    }
}
