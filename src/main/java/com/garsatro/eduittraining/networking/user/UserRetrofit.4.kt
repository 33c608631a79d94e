package com.garsatro.eduittraining.networking.user

import android.util.Log
import com.garsatro.eduittraining.models.EditionPointsResponse
import com.garsatro.eduittraining.models.EditionPublicRequest
import com.garsatro.eduittraining.models.EditionPublicRequestData
import com.garsatro.eduittraining.models.EditionRequest
import com.garsatro.eduittraining.models.EditionRequestDataPoints
import com.garsatro.eduittraining.models.EditionRequestPoints
import com.garsatro.eduittraining.models.PostResultRequest
import com.garsatro.eduittraining.models.RankingListDataResponse
import com.garsatro.eduittraining.models.RankingListResponse
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each request method reports its outcome through an inherited result callback, not a return
 * value. That callback also fires when checkCanDoRequest() refuses, the token is missing or an
 * exception is thrown, so callers get an answer on those paths too. The methods return this so
 * calls can be chained, and the server result arrives later, after the method has returned.
 */
abstract class UserRetrofit(private val retrofit: UserInterface,
                            private val retrofitFile: UserInterface,
                            private val baseActivity: BaseActivity) :  ClassUserRetrofitResult() {



    /* REQUEST FUNCTION ____________________________________________________________________________*/

    /**
     * Edits the user's data.
     *
     * @param edition data for edition request.
     */
    fun editUser(edition: EditionRequest): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                // The token is only a gate and is not passed to putChange. With no stored token
                // (or an empty one) no request is sent and failure is reported straight away.
                if (!token.isNullOrEmpty()) {
                    retrofit.putChange(edition).enqueue(object : Callback<PostResultRequest> {
                        override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                            when {
                                // Branch order matters: a "break" status wins over any message, so
                                // even a body whose message is "ok" is reported as a failure
                                // during technical works.
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    serverUserEdit()
                                }
                                // This branch calls only newVersion() and never calls
                                // serverUserEdit, so the caller receives no edit result for this
                                // response.
                                response.body()?.message == "newApiVersion" -> newVersion()
                                // The "ok" match ignores case and also needs a 2xx response.
                                // "newApiVersion" above must match exactly.
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> serverUserEdit(response.body(), true)
                                else -> serverUserEdit(response.body())
                            }
                        }

                        override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            serverUserEdit()
                        }
                    })
                } else {
                    serverUserEdit()
                }
            } catch (e: Exception) {
                e.message
                serverUserEdit()
            }
        } else serverUserEdit()
        return this
    }

    /**
     * Changes whether the user's profile is public.
     *
     * @param publicProfile true if is public, false not.
     */
    fun editUserPublic(publicProfile: Boolean): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // Unlike editUser, this method does not check the token. The flag is sent as the
                // output of MagicClassEncrypt.encryptData wrapped in EditionPublicRequest.
                retrofit.putChange(EditionPublicRequest(MagicClassEncrypt(baseActivity, EditionPublicRequestData(publicProfile)).encryptData())
                ).enqueue(object : Callback<PostResultRequest> {
                    override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                serverUserPublicEdit()
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> serverUserPublicEdit(
                                response.body(),
                                true
                            )
                            else -> serverUserPublicEdit(response.body())
                        }
                    }

                    override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        serverUserPublicEdit()
                    }
                })

            } catch (e: Exception) {
                e.message
                serverUserPublicEdit()
            }
        } else serverUserPublicEdit()
        return this
    }

    /**
     * Deletes the user on the server.
     *
     * @param isDeleted: Method callback that returns true if the user is successfully deleted or false if it is not in response of failure.
     */
    fun deleteUser(isDeleted: ((Boolean, String?) -> Unit)): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                retrofit.deleteUser().enqueue(object : Callback<PostResultRequest> {
                    override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                        // The String passed to isDeleted is "break" during technical works, "" on
                        // success, the server message (possibly null) on other responses, and
                        // "error" when the request could not be made.
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                isDeleted.invoke(false, "break")
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                getBaseActivity()
                                isDeleted.invoke(true, "")
                            }
                            else -> isDeleted.invoke(false, response.body()?.message)
                        }
                    }

                    override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        call.request().body
                        // When the throwable has no message, toString() on null passes the text
                        // "null", not a null value.
                        isDeleted.invoke(false, t.message.toString())
                    }
                })
            } catch (e: Exception) {
                e.message
                isDeleted.invoke(false, "error")
            }
        } else isDeleted.invoke(false, "error")
        return this
    }

    /**
     * Upload user avatar.
     *
     * @param imageFile image file.
     */
    fun uploadAvatar(imageFile: File): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // The part is always labelled image/png, whatever the file actually holds.
                val body = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
                // The upload goes through retrofitFile rather than retrofit, in the multipart
                // field "avatar" with the file's own name.
                retrofitFile.uploadAvatar(MultipartBody.Part.createFormData("avatar", imageFile.name, body)
                ).enqueue(object : Callback<PostResultRequest> {
                    override fun onResponse(call: Call<PostResultRequest>, response: Response<PostResultRequest>) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                avatarUploaded()
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            // Success here also needs a non-null avatarUrl. An "ok" body without
                            // one is passed on as a failure.
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" && response.body()?.avatarUrl != null -> avatarUploaded(
                                response.body(), true)
                            else -> avatarUploaded(response.body())
                        }
                    }

                    override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        avatarUploaded()
                    }
                })

            } catch (e: Exception) {
                e.message
                avatarUploaded()
            }
        } else avatarUploaded()
        return this
    }

    /**
     * Performs the request to obtain the ranking list.
     *
     * @param points points sent with the ranking list request
     */
    fun getRankingList(points: Int) {
        getRankingListByPage(points)
    }

    /**
     * Performs the request to obtain the ranking list page by page.
     *
     * @param points points sent with the ranking list request
     * @param page page to request.
     */
    fun getRankingList(points: Int, page: Int) {
        getRankingListByPage(points, page)
    }

    /**
     * Performs the request to obtain the ranking list for a range of pages.
     *
     * @param points points sent with the ranking list request
     * @param intervalPageStart  initial page of the range to request.
     * @param intervalPageEnd final page of the range to request.
     */
    fun getRankingList(points: Int, intervalPageStart: Int, intervalPageEnd: Int) {
        getRankingListByPage(points, intervalPageStart = intervalPageStart, intervalPageEnd = intervalPageEnd)
    }

    /**
     * Performs the request to obtain a ranking list.
     *
     * @param points points sent with the ranking list request
     * @param page page to request.
     * @param intervalPageStart  initial page of the range to request.
     * @param intervalPageEnd final page of the range to request.
     */
    private fun getRankingListByPage(points: Int,
                             page: Int? = null,
                             intervalPageStart: Int? = null,
                             intervalPageEnd: Int? = null
    ) {
        if (checkCanDoRequest()) {
            try {

                // Without page or range the list is requested by points only; an incomplete range falls back to page 1
                val response: Call<RankingListResponse> = when {
                    // Examples: (p) requests by points only. (p, 2) requests page 2. (p, 3, 5)
                    // requests pages 3 to 5. If both a page and a range are given, the page wins.
                    // Only an end with no start and no page also lands here, so that end is
                    // ignored.
                    page == null && intervalPageStart == null -> retrofit.getRankingListByPoints(points)
                    page != null -> retrofit.getRankingListByPage(page, points)
                    intervalPageStart != null && intervalPageEnd != null -> retrofit.getRankingListByPage(intervalPageStart, intervalPageEnd, points)
                    else -> retrofit.getRankingListByPage(1, points)
                }
                response.enqueue(object : Callback<RankingListResponse> {

                    override fun onResponse(call: Call<RankingListResponse>, response: Response<RankingListResponse>) {
                        when {
                            response.body()?.status == "break" -> {
                                messageTechnicalWorks(baseActivity)
                                rankingList()
                            }
                            response.body()?.message == "newApiVersion" -> newVersion()
                            response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                try {

                                    // Decoding the body can throw. The catch below turns that into
                                    // a failed rankingList() instead of letting it escape the
                                    // callback.
                                    val rankingListData: RankingListDataResponse? = response.body()?.getDataClass(baseActivity,
                                        RankingListDataResponse::class.java,false)
                                    rankingList(true, rankingListData)

                                } catch (ex: Exception){
                                    rankingList()
                                    ex.printStackTrace()
                                }
                            }
                            else -> { rankingList() }
                        }
                    }

                    override fun onFailure(call: Call<RankingListResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        rankingList()
                    }
                })

            } catch (ex: Exception){
                rankingList()
                ex.printStackTrace()
            }
        } else rankingList()
    }

    /**
     * Add/substract number of points to current points in User on the server.
     *
     * @param number points to add(sumar) or substract (negative)
     */
    fun putEditPoints(number: Int): UserRetrofit {
        // This method reports no result to the caller: success, "break" and failure all end here,
        // with failure only logged. A negative number lowers the points. When the request is
        // refused or there is no token, nothing happens.
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // The point change is sent as the output of MagicClassEncrypt.encryptData
                    // wrapped in EditionRequestPoints.
                    retrofit.putChangePoints(EditionRequestPoints(
                        MagicClassEncrypt(baseActivity, EditionRequestDataPoints(number)).encryptData()
                    )
                    ).enqueue(object : Callback<EditionPointsResponse> {
                        override fun onResponse(call: Call<EditionPointsResponse>, response: Response<EditionPointsResponse>) {
                            when {
                                response.body()?.status == "break" -> messageTechnicalWorks(baseActivity)
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> {
                                }
                            }
                        }

                        override fun onFailure(call: Call<EditionPointsResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                        }
                    })
                }
            } catch (ex: Exception) {
                ex.message
            }
        }
        return this
    }

    /**
     * Delete user avatar on the server.
     */
    fun removeAvatar(): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // As in editUser, the token only decides whether deleteAvatar is called at all.
                // Without a token, avatarRemoved() reports failure at once.
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    retrofit.deleteAvatar().enqueue(object : Callback<PostResultRequest> {
                        override fun onResponse(
                            call: Call<PostResultRequest>,
                            response: Response<PostResultRequest>
                        ) {
                            when {
                                response.body()?.status == "break" -> {
                                    messageTechnicalWorks(baseActivity)
                                    avatarRemoved()
                                }
                                response.body()?.message == "newApiVersion" -> newVersion()
                                response.isSuccessful && response.body()?.message?.lowercase() == "ok" -> avatarRemoved(
                                    response.body(), true)
                                else -> avatarRemoved(response.body())
                            }
                        }

                        override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            avatarRemoved()
                        }
                    })

                } else {
                    avatarRemoved()
                }
            } catch (e: Exception) {
                e.message
                avatarRemoved()
            }
        } else {
            avatarRemoved()
        }
        return this
    }

}
