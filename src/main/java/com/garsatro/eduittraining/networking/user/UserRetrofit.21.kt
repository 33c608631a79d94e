package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.Purchase
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.models.BoughtProductsResponse
import com.garsatro.eduittraining.models.ExternalJobOfferResponse
import com.garsatro.eduittraining.models.ExternalLikeJobOfferAdd
import com.garsatro.eduittraining.models.ExternalLikeJobOfferAddData
import com.garsatro.eduittraining.models.PurchaseData
import com.garsatro.eduittraining.models.TransactionRequest
import com.garsatro.eduittraining.models.TransactionRequestData
import com.garsatro.eduittraining.models.TransactionResponse
import com.garsatro.eduittraining.networking.write.BoughtProductsServer
import com.garsatro.eduittraining.networking.write.ExternalListsServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base for user requests. Each method enqueues one call and returns this, so calls can be chained.
 * Outcomes go to the hooks inherited from ClassUserRetrofitResult, and the flag is passed as true
 * only for an "ok" reply.
 */
abstract class UserRetrofit(
    val baseActivity: BaseActivity,
    private val retrofit: UserInterface
) : ClassUserRetrofitResult() {

    /*

    JOB OFFER LIKE REQUEST

     */
    fun getListJobOfferLike(): UserRetrofit {
        if (checkCanDoRequest()) {
            // The token is only checked for being non-empty. It is not passed to this call.
            val token = baseActivity.getPreferenceManager().getString("user_token", "")

            if (!token.isNullOrEmpty()) {
                try {
                    val call: Call<ExternalJobOfferResponse> = retrofit.getListJobOfferLike()

                    // The callbacks run later, so the catch below only covers building and
                    // enqueuing the call.
                    call.enqueue(object : Callback<ExternalJobOfferResponse> {
                        override fun onResponse(
                            call: Call<ExternalJobOfferResponse>,
                            response: Response<ExternalJobOfferResponse>
                        ) {
                            // Order matters: a "break" status wins over "newApiVersion", and both
                            // are tested before isSuccessful. The "newApiVersion" branch calls no
                            // result hook, so callers get no outcome in that case.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorksShowDialog(this@UserRetrofit.baseActivity)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful) {
                                // "ok" is compared case-insensitively. Any other message still
                                // hands the response to the hook, without the success flag.
                                if (response.body()?.message?.lowercase() == "ok") {
                                    // The list is stored before the result hook runs, so the hook
                                    // sees the saved likes.
                                    ExternalListsServer(baseActivity as Activity).saveListOfJobLikes(
                                        response.body()
                                    )

                                    listOfJobOffersLikesResult(response, true)
                                } else {
                                    listOfJobOffersLikesResult(response)
                                }
                            } else {
                                listOfJobOffersLikesResult()
                            }
                        }

                        override fun onFailure(call: Call<ExternalJobOfferResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            listOfJobOffersLikesResult()
                        }
                    })
                } catch (e: Exception) {
                    println("Error: ${e.message}")

                    listOfJobOffersLikesResult()
                }
            } else {
                listOfJobOffersLikesResult()
            }
        } else {
            listOfJobOffersLikesResult()
        }

        return this
    }

    fun addOfferLike(offer: Offer): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.getPreferenceManager().getString("user_token", "")

                if (!token.isNullOrEmpty()) {
                    // The offer id is sent only inside the output of
                    // MagicClassEncrypt.encryptData(true), never as a plain field.
                    val call: Call<ExternalJobOfferResponse> =
                        retrofit.addLikeJobOffer(
                            ExternalLikeJobOfferAdd(
                                MagicClassEncrypt(
                                    baseActivity,
                                    ExternalLikeJobOfferAddData(
                                        offer.idOffer
                                    )
                                ).encryptData(true)
                            )
                        )

                    call.enqueue(object : Callback<ExternalJobOfferResponse> {
                        override fun onResponse(
                            call: Call<ExternalJobOfferResponse>,
                            response: Response<ExternalJobOfferResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                // Unlike the list requests, a "break" here shows a message rather
                                // than a dialog, and still reports the like as not added.
                                messageTechnicalWorks(baseActivity)

                                jobOfferLikeAdd(offer)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                jobOfferLikeAdd(offer, true)
                            } else {
                                jobOfferLikeAdd(offer)
                            }
                        }

                        override fun onFailure(call: Call<ExternalJobOfferResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            jobOfferLikeAdd(offer)
                        }
                    })
                } else {
                    jobOfferLikeAdd(offer)
                }
            } catch (e: Exception) {
                e.message

                jobOfferLikeAdd(offer)
            }
        } else {
            jobOfferLikeAdd(offer)
        }

        return this
    }

    fun deleteOfferLike(offer: Offer): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.getPreferenceManager().getString("user_token", "")

                if (!token.isNullOrEmpty()) {
                    val call: Call<ExternalJobOfferResponse> =
                        retrofit.deleteLikeJobOffer(offer.idOffer)

                    call.enqueue(object : Callback<ExternalJobOfferResponse> {
                        override fun onResponse(
                            call: Call<ExternalJobOfferResponse>,
                            response: Response<ExternalJobOfferResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)

                                jobOfferLikeDelete(offer)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                jobOfferLikeDelete(offer, true)
                            } else {
                                jobOfferLikeDelete(offer)
                            }
                        }

                        override fun onFailure(call: Call<ExternalJobOfferResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            jobOfferLikeDelete(offer)
                        }
                    })
                } else {
                    jobOfferLikeDelete(offer)
                }
            } catch (e: Exception) {
                e.message

                jobOfferLikeDelete(offer)
            }
        } else {
            jobOfferLikeDelete(offer)
        }

        return this
    }

    fun addTransaction(transactionData: TransactionRequestData,listener: () -> Unit): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.getPreferenceManager().getString("user_token", "")

                if (!token.isNullOrEmpty()) {
                    val call: Call<TransactionResponse> =
                        retrofit.addNewTransaction(
                            TransactionRequest(
                                MagicClassEncrypt(
                                    baseActivity,
                                    transactionData
                                ).encryptData(true)
                            )
                        )

                    call.enqueue(object : Callback<TransactionResponse> {
                        override fun onResponse(
                            call: Call<TransactionResponse>,
                            response: Response<TransactionResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)

                                transactionIsAdd(transactionData)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                // The listener runs only on an "ok" reply, and it runs before
                                // transactionIsAdd.
                                listener()
                                // The body is non-null here because its message just matched "ok".
                                transactionIsAdd(transactionData, response.body()!!)
                            } else {
                                transactionIsAdd(transactionData)
                            }
                        }

                        override fun onFailure(call: Call<TransactionResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())

                            transactionIsAdd(transactionData)
                        }
                    })
                } else {
                    transactionIsAdd(transactionData)
                }
            } catch (e: Exception) {
                e.message

                transactionIsAdd(transactionData)
            }
        } else {
            // Every failure path, including a blocked request or an empty token, reports through
            // transactionIsAdd without a response.
            transactionIsAdd(transactionData)
        }

        return this
    }

    /**
     * Sends the purchase's originalJson to the server. No result hook is called on any path:
     * success only shows a toast, and failures are logged or dropped.
     */
    fun sentPurchase(
       purchase: Purchase
    ): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.getPreferenceManager().getString("user_token", "")

                // With no token the purchase is not sent, and nothing is reported.
                if (!token.isNullOrEmpty()) {
                    val call: Call<TransactionResponse> =
                        retrofit.saveTransactionData(
                            TransactionRequest(
                                MagicClassEncrypt(
                                    baseActivity,
                                    PurchaseData(
                                        purchase.originalJson
                                    )
                                ).encryptData(true)
                            )
                        )

                    call.enqueue(object : Callback<TransactionResponse> {
                        override fun onResponse(
                            call: Call<TransactionResponse>,
                            response: Response<TransactionResponse>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                            } else if (response.body()?.message == "newApiVersion") {
                                newVersion()
                            } else if ((response.isSuccessful && response.body()?.message?.lowercase() == "ok") ||
                                response.body()?.message?.lowercase() == "saved."
                            ) {
                                ViewUtils(baseActivity as Activity).showToast(
                                    "ok"
                                )
                            }
                        }

                        override fun onFailure(call: Call<TransactionResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                        }
                    })
                }
            } catch (e: Exception) {
                e.message
            }
        }

        return this
    }

    /*

   BOUGHT PRODUCTS REQUEST

    */
    fun getListBoughtProducts(): UserRetrofit {
        // Unlike the like requests, no user token is checked before fetching bought products.
        if (checkCanDoRequest()) {
            try {
                val call: Call<BoughtProductsResponse> = retrofit.getListBoughProducts()

                call.enqueue(object : Callback<BoughtProductsResponse> {
                    override fun onResponse(
                        call: Call<BoughtProductsResponse>,
                        response: Response<BoughtProductsResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(this@UserRetrofit.baseActivity)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            if (response.body()?.message?.lowercase() == "ok") {
                                // The whole Response is passed on for storing, before the result
                                // hook is told of success.
                                BoughtProductsServer(baseActivity as Activity).getProducts(
                                    response
                                )

                                listOfBoughtProductsResult(response, true)
                            } else {
                                listOfBoughtProductsResult(response)
                            }
                        } else {
                            // A non-2xx reply reaches the hook with no response at all, the same
                            // as a network failure.
                            listOfBoughtProductsResult()
                        }
                    }

                    override fun onFailure(
                        call: Call<BoughtProductsResponse>,
                        t: Throwable
                    ) {
                        Log.d("Error", t.message.toString())

                        listOfBoughtProductsResult()
                    }
                })
            } catch (e: Exception) {
                println("Error: ${e.message}")

                listOfBoughtProductsResult()
            }
        } else {
            listOfBoughtProductsResult()
        }
        return this
    }
}
