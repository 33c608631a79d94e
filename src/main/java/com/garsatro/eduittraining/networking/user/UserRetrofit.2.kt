package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.models.CertificateResponseData
import com.garsatro.eduittraining.models.ChangeServerMainDataResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.CourseResponseData
import com.garsatro.eduittraining.models.LoginRequest
import com.garsatro.eduittraining.models.LoginRequestData
import com.garsatro.eduittraining.models.LoginResponse
import com.garsatro.eduittraining.models.LogoutResponse
import com.garsatro.eduittraining.models.MailActivateRequest
import com.garsatro.eduittraining.models.MailActivateRequestData
import com.garsatro.eduittraining.models.MailActivateResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.models.UserServerMainDataResponse
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.networking.write.CourseCertificateServer
import com.garsatro.eduittraining.networking.write.FullUserServer
import com.garsatro.eduittraining.networking.write.UserServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.code.DecryptToClass
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Requests run asynchronously. Each public method returns this straight away for chaining, and
 * outcomes arrive later through the result callbacks inherited from ClassUserRetrofitResult.
 */
abstract class UserRetrofit(context: Context, baseActivity: BaseActivity) : ClassUserRetrofitResult() {

    private val context: Context = context
    private val baseActivity: BaseActivity = baseActivity
    private val retrofit: UserInterface = RetrofitInstance.getUserService(context)

    // Waits until all certificate/course requests are finished, then downloads or sends the lists
    private fun runCertificatesCoursesWork(
        valuesOfCertificatesCourses: Ref.IntRef,
        allDownload: Ref.BooleanRef,
        certificateLoad: Ref.BooleanRef,
        courseLoad: Ref.BooleanRef,
        userRetrofit: UserRetrofit,
        dataCourses: Ref.ObjectRef<Any?>,
        dataCertificates: Ref.ObjectRef<Any?>,
        certificateEdited: Ref.BooleanRef,
        courseEdited: Ref.BooleanRef,
        threadCertificatesCoursesWork: Ref.BooleanRef
    ) {
        // Blocks the calling thread, polling every 100 ms until every pending certificate/course
        // request has decremented the counter to 0, so this belongs on a worker thread. If the
        // counter never reaches 0, this never returns.
        while (valuesOfCertificatesCourses.element != 0){
            Thread.sleep(100)
        }
        // Nothing is sent or downloaded unless allDownload is set; only the running flag is
        // cleared.
        if(allDownload.element) {
            // With neither list marked for loading, local edits are pushed instead. With nothing
            // edited, no call is made.
            if (!certificateLoad.element && !courseLoad.element) {
                if (certificateEdited.element || courseEdited.element) {
                    // Requires the context given to the constructor to be an Activity, or the cast
                    // throws.
                    CourseCertificateServer(userRetrofit.context as Activity).sentList()
                }
            } else {
                CourseCertificateServer(userRetrofit.context as Activity).downloadList(
                    dataCourses.element as Array<CourseResponseData>?,
                    dataCertificates.element as Array<CertificateResponseData>?
                )
            }
        }
        // Clears the flag that marks this wait as running, once the send or download call has
        // returned.
        threadCertificatesCoursesWork.element = false
    }

    fun getChange(): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val userToken = baseActivity.preferenceManager.getString("user_token", "")
                // With no stored token, the check ends at once with no network call.
                if (userToken.isNullOrEmpty()) {
                    changeChecked()
                } else {

                    RetrofitInstance.getUserService(context)
                        .getChangeServerData()
                        .enqueue(object : Callback<ChangeServerMainDataResponse> {
                            override fun onResponse(
                                call: Call<ChangeServerMainDataResponse>,
                                response: Response<ChangeServerMainDataResponse>
                            ) {
                                // The maintenance status is checked before isSuccessful, so it
                                // wins even on a successful HTTP response.
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    changeChecked()
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else if (response.isSuccessful) {
                                    // A successful response without changedAreas produces no
                                    // callback.
                                    response.body()?.changedAreas?.let {
                                        getChanged(
                                            it,
                                            response.body()!!.time
                                        )
                                    }
                                } else {
                                    // On 401 this lambda is handed over so getChange() can run
                                    // again. Any other error code produces no callback.
                                    val result: () -> Unit = { getChange() }
                                    if (response.code() == 401) {
                                        baseActivity.noAuthorization(result)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<ChangeServerMainDataResponse>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                changeChecked()
                            }
                        })
                }
            } catch (e: Exception) {
                e.message
                changeChecked()
            }
        }
        else{
            changeChecked()
        }
        return this
    }

    fun login( email : String, password : String, deviceId : String ) : UserRetrofit {
        try {
            retrofit.postLogin(
                request = LoginRequest(
                    data = MagicClassEncrypt(
                        baseActivity = baseActivity,
                        dataClass = LoginRequestData(
                            email = email,
                            password = password,
                            deviceId = deviceId
                        )
                    ).encryptData(false)
                )
            ).enqueue(object : Callback<LoginResponse> {
                override fun onResponse(
                    call: Call<LoginResponse>,
                    response: Response<LoginResponse>
                ) {
                    // The same status/version/success order as getChange(). Success also needs a
                    // message equal to "ok", ignoring case.
                    if (response.body()?.status == "break") {
                        messageTechnicalWorksShowDialog(baseActivity)
                        loginResult(email, response, false)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later. The token is also passed straight to getFullDataUser() below.
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putString("user_token", response.body()!!.token).apply()
                        // Locally stored tests and rating times are cleared before the new user's
                        // full data is fetched.
                        Utils.clearTests(baseActivity as Activity)
                        Utils.clearTimeOfRatings(baseActivity)
                        getFullDataUser(email, response.body()!!.token)
                    } else {
                        loginResult(email, response, false)
                    }
                }

                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    Log.d("Error", t.message.toString())
                    // A network failure reports the login through loginResult's default arguments.
                    loginResult(email)
                }
            })
        } catch (e: Exception) {
            // An exception while building or enqueuing the request is only printed, with no
            // loginResult call.
            println("Error: ${e.message}")
        }
        return this
    }

    /**
     * No result callback exists for logout. Only the maintenance notice and the version check
     * react to the response, and failures are only logged.
     */
    fun logOut() : UserRetrofit {
        try {
            retrofit.getLogOut().enqueue(object : Callback<LogoutResponse> {
                override fun onResponse(
                    call: Call<LogoutResponse>,
                    response: Response<LogoutResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    }
                }

                override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                    Log.d("Error", t.message.toString())
                }
            })
        } catch (e: Exception) {
            println("Error: ${e.message}")
        }
        return this
    }

    fun sendMailActivate( email : String )  : UserRetrofit {
        try {
            RetrofitInstance.getUserService(context)
                .postSendMailActivate(
                    request = MailActivateRequest(
                        data = MagicClassEncrypt(
                            baseActivity = baseActivity,
                            dataClass = MailActivateRequestData(
                                email = email
                            )
                        ).encryptData(false)
                    )
                )
                .enqueue(object : Callback<MailActivateResponse> {
                    override fun onResponse(
                        call: Call<MailActivateResponse>,
                        response: Response<MailActivateResponse>
                    ) {
                        // userMailResult carries three states: true when the server answered "ok",
                        // false when it rejected the request, and null for maintenance, network
                        // failure or an exception.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            userMailResult(email, null)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                            userMailResult(email, true )
                        } else {
                            userMailResult(email, false )
                        }
                    }

                    override fun onFailure(call: Call<MailActivateResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        userMailResult(email, null)
                    }
                })
        } catch (e: Exception) {
            e.message
            userMailResult(email, null)
        }
        return this
    }

    fun getUser() : UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val userToken = baseActivity.preferenceManager.getString("user_token", "")
                if (userToken.isNullOrEmpty()) {
                    userResult()
                } else {
                    RetrofitInstance.getUserService(context)
                        .getUserData()
                        .enqueue(object : Callback<UserServerMainDataResponse> {
                            override fun onResponse(
                                call: Call<UserServerMainDataResponse>,
                                response: Response<UserServerMainDataResponse>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    userResult()
                                } else if (response.body()?.message == "newApiVersion") {
                                    newVersion()
                                } else if (response.isSuccessful) {
                                    // userResult is called before the user data is saved.
                                    userResult(response, true)

                                    // The first changedAreas entry with area 7 is passed to
                                    // save(); this stays null when no entry matches.
                                    var changedArea: ChangedAreas? = null
                                    for (element in (response.body() as UserServerMainDataResponse).changedAreas) {
                                        if (element.area == 7) {
                                            changedArea = element
                                            break
                                        }
                                    }
                                    // Requires the context to be an Activity, or the cast throws.
                                    UserServer(context as Activity).save(
                                        response,
                                        changedArea
                                    )
                                } else {
                                    userResult(response)
                                }
                            }

                            override fun onFailure(call: Call<UserServerMainDataResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                userResult()
                            }
                        })
                }
            } catch (e: Exception) {
                // An exception here is swallowed with no userResult call.
                e.message
            }
        }
        else{
            userResult()
        }
        return this
    }

    fun getFullDataUser(
        userEmail : String,
        token : String,
        function: ((Boolean) -> Unit)? = null
    ) : UserRetrofit {

        if(checkCanDoRequest()) {
            try {
                RetrofitInstance.getUserService(context)
                    .getFullUserProfile()
                    .enqueue(object : Callback<UserServerMainDataByIdResponse> {
                        override fun onResponse(
                            call: Call<UserServerMainDataByIdResponse>,
                            response: Response<UserServerMainDataByIdResponse>
                        ) {
                            // Every path except the version mismatch reports the outcome to both
                            // fullUserDownloaded and the optional function.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                fullUserDownloaded(false)
                                function?.invoke(false)
                            } else if (response.body()?.message == "newApiVersion") {
                                // On an API-version mismatch, neither fullUserDownloaded nor
                                // function is called.
                                newVersion()
                            } else if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                ((
                                        response.body()!! as DecryptToClass
                                        ).getDataClass(
                                        baseActivity = baseActivity,
                                        UserServerMainDataByIdResponseData::class.java
                                ) as UserServerMainDataByIdResponseData?).let {
                                    // Decrypted data that comes back as null is skipped without a
                                    // fullUserDownloaded call.
                                    if (it != null) {
                                        FullUserServer(
                                            baseActivity = baseActivity,
                                            userRetrofit = this@UserRetrofit,
                                            userEmail = userEmail,
                                            token = token
                                        ).getUser(
                                            data = it,
                                            serverTime = response.body()!!.time
                                        )
                                    }
                                }
                                // true means the server answered "ok". It is reported even when
                                // decryption gave no data, and without waiting for FullUserServer
                                // to finish.
                                function?.invoke(true)
                            } else {
                                fullUserDownloaded(false)
                                function?.invoke(false)
                            }
                        }

                        override fun onFailure(call: Call<UserServerMainDataByIdResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            fullUserDownloaded(false)
                            function?.invoke(false)
                        }
                    })
            } catch (e: Exception) {
                e.message
                fullUserDownloaded(false)
                function?.invoke(false)
            }
        }
        else{
            fullUserDownloaded(false)
            function?.invoke(false)
        }
        return this
    }

}
