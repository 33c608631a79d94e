package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.garsatro.eduittraining.models.AgreeResponse
import com.garsatro.eduittraining.models.DataImportResponse
import com.garsatro.eduittraining.models.RegistrationImportResponseData
import com.garsatro.eduittraining.models.RegistrationRequest
import com.garsatro.eduittraining.models.RegistrationRequestImport
import com.garsatro.eduittraining.models.RegistrationResponse
import com.garsatro.eduittraining.models.RegistrationResponseData
import com.garsatro.eduittraining.models.TermsPolicyResponse
import com.garsatro.eduittraining.models.UserSentToServerModel
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.io.File
import java.io.FileOutputStream
import kotlin.text.Charsets
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses get every outcome through the result hooks of ClassUserRetrofitResult. Calls are
 * enqueued, so hooks run after the method has returned `this` for chaining.
 */
abstract class UserRetrofit(
    val context: Context,
    val baseActivity: BaseActivity
) : ClassUserRetrofitResult() {

    private val retrofit: UserInterface = RetrofitInstance.getUserService(context = context)

    /**
     * `function` runs exactly once on every path: blocked request, each response branch, network
     * failure and thrown exception. Callers can count on it to finish per-row work.
     */
    fun getUserById(id: Long, holder: RankingListAdapter.ViewHolder, function: () -> Unit): UserRetrofit {
        if (!checkCanDoRequest()) {
            userByIdResult(holder = holder)
            function()
            return this
        }
        try {
            RetrofitInstance.getUserService(context).getUserDataById(id).enqueue(object :
                Callback<UserServerMainDataByIdResponse> {
                override fun onResponse(
                    call: Call<UserServerMainDataByIdResponse>,
                    response: Response<UserServerMainDataByIdResponse>
                ) {
                    // The checks run in order. A "break" status wins over a "newApiVersion"
                    // message, and either wins over a normal result.
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                        userByIdResult(holder = holder)
                    } else if (response.body()?.message == "newApiVersion") {
                        // With a new API version the holder gets no result at all, but `function`
                        // below still runs.
                        newVersion()
                    } else {
                        userByIdResult(response, response.isSuccessful, holder)
                    }
                    function()
                }
                override fun onFailure(call: Call<UserServerMainDataByIdResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                    userByIdResult(holder = holder)
                    function()
                }
            })
        } catch (e: Exception) {
            e.message
            userByIdResult(holder = holder)
            function()
        }
        return this
    }

    /**
     * Unlike the other requests, this one is not gated by checkCanDoRequest(). `policy` gets true
     * when files were written or nothing changed, and false on "break", network failure or
     * exception.
     */
    fun getTermsAndConditionsPrivacyPolicy(): UserRetrofit {
        try {
            RetrofitInstance.getUserLastSync(context, 0).getAgreeByTime().enqueue(object :
                Callback<AgreeResponse> {
                override fun onResponse(
                    call: Call<AgreeResponse>,
                    response: Response<AgreeResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorksShowDialog(baseActivity)
                        policy(false)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.body()?.message == "Nie znaleziono nowych danych.") {
                        policy(true)
                    } else if (response.isSuccessful) {
                        if (response.body()?.data != null) {
                            try {
                                val fileName =
                                    context.filesDir.absolutePath + "/terms_and_conditions.json"
                                val terms = File(fileName)
                                val fileName2 =
                                    context.filesDir.absolutePath + "/privacy_police.json"
                                val police = File(fileName2)
                                // A `data` value that is not a String throws here. The catch below
                                // turns that into policy(false). An empty string writes nothing
                                // but still reports true.
                                if ((response.body()?.data as String).isNotEmpty()) {
                                    val list = response.body()?.getDataClass(
                                        baseActivity, Array<TermsPolicyResponse>::class.java, false
                                    )
                                    list?.let {
                                        val arrayList = list
                                        // Only entries named TERMS_AND_CONDITIONS or
                                        // PRIVACY_POLICY are stored, and any other name is
                                        // ignored. If a name repeats, the later entry overwrites
                                        // the earlier file.
                                        for (terms__ in arrayList) {
                                            if (terms__.name == "TERMS_AND_CONDITIONS") {
                                                if (terms.exists()) {
                                                    terms.delete()
                                                }
                                                val outputStream: FileOutputStream =
                                                    context.openFileOutput("terms_and_conditions.json", Context.MODE_PRIVATE)
                                                // Each entry is stored as its own JSON re-serialized
                                                // with the shared Gson, not the raw response text.
                                                outputStream.write(RetrofitInstance.gson.toJson(terms__).toString().toByteArray(Charsets.UTF_8))
                                                outputStream.close()
                                            } else if (terms__.name == "PRIVACY_POLICY") {
                                                if (police.exists()) {
                                                    police.delete()
                                                }
                                                val outputStream: FileOutputStream =
                                                    context.openFileOutput("privacy_police.json", Context.MODE_PRIVATE)
                                                outputStream.write(RetrofitInstance.gson.toJson(terms__).toString().toByteArray(Charsets.UTF_8))
                                                outputStream.close()
                                            }
                                        }
                                    }
                                }
                                // If a write throws partway through the loop, files written
                                // earlier remain on disk even though policy(false) is reported.
                                policy(true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                policy(false)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<AgreeResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                    policy(false)
                }
            })
        } catch (e: Exception) {
            e.message
            policy(false)
        }
        return this
    }

    /**
     * On "break", new version, failure or exception this reports nothing to the subclass.
     * policyForUser is called only with a parsed list.
     */
    fun getTermsAndConditionsPrivacyPolicyForUser(): UserRetrofit {
        if (!checkCanDoRequest()) {
            return this
        }
        try {
            RetrofitInstance.getUserLastSync(context, 0).getAgreeByUser().enqueue(object :
                Callback<AgreeResponse> {
                override fun onResponse(
                    call: Call<AgreeResponse>,
                    response: Response<AgreeResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.body()?.message == "Nie znaleziono nowych danych.") {
                        // nothing new to apply
                    } else if (response.isSuccessful && response.body()?.data != null) {
                        try {
                            if ((response.body()?.data as String).isNotEmpty()) {
                                val list = response.body()?.getDataClass(
                                    baseActivity, Array<TermsPolicyResponse>::class.java, false
                                )
                                list?.let {
                                    policyForUser(it)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<AgreeResponse>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * No result hook is called here, so callers learn of a "break" or new version only through the
     * dialogs and newVersion().
     */
    fun confirmAgree(idConfirm: Long): UserRetrofit {
        if (!checkCanDoRequest()) {
            return this
        }

        try {
            retrofit.putAgree(idConfirm).enqueue(object : Callback<AgreeResponse> {
                override fun onResponse(
                    call: Call<AgreeResponse>,
                    response: Response<AgreeResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorks(baseActivity)
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.isSuccessful) {
                        response.body()?.message?.lowercase() == "ok"
                    }
                }

                override fun onFailure(call: Call<AgreeResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * registrationUserResult() with no arguments covers "break" and network failure. Otherwise the
     * parsed data comes with true only when the message is "ok", ignoring case.
     */
    fun registrationUser(registration: RegistrationRequest): UserRetrofit {
        try {
            retrofit.postRegister(registration).enqueue(object : Callback<RegistrationResponse> {
                override fun onResponse(
                    call: Call<RegistrationResponse>,
                    response: Response<RegistrationResponse>
                ) {
                    if (response.body()?.status == "break") {
                        messageTechnicalWorksShowDialog(baseActivity)
                        registrationUserResult()
                    } else if (response.body()?.message == "newApiVersion") {
                        newVersion()
                    } else if (response.isSuccessful) {
                        if (response.body()?.message?.lowercase() == "ok") {
                            val dataClass = response.body()?.getDataClass(
                                baseActivity, RegistrationResponseData::class.java, false
                            )
                            registrationUserResult(dataClass, true)
                        } else {
                            val dataClass = response.body()?.getDataClass(
                                baseActivity, RegistrationResponseData::class.java, false
                            )
                            registrationUserResult(dataClass, false)
                        }
                    } else {
                        // Retrofit leaves body() null for non-2xx responses, so dataClass is
                        // normally null on this branch.
                        val dataClass = response.body()?.getDataClass(
                            baseActivity, RegistrationResponseData::class.java, false
                        )
                        registrationUserResult(dataClass, false)
                    }
                }

                override fun onFailure(call: Call<RegistrationResponse>, t: Throwable) {
                    Log.d("Error", "${t.message}")
                    registrationUserResult()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * The model is sent only in encrypted form, wrapped in RegistrationRequestImport.
     */
    fun registrationUserImport(registration: UserSentToServerModel): UserRetrofit {
        try {
            Gson().toJson(registration)
            val registrationImport = RegistrationRequestImport(
                MagicClassEncrypt(baseActivity, registration).encryptData(false)
            )
            retrofit.postRegisterImport(registrationImport)
                .enqueue(object : Callback<RegistrationImportResponseData> {
                    override fun onResponse(
                        call: Call<RegistrationImportResponseData>,
                        response: Response<RegistrationImportResponseData>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorksShowDialog(baseActivity)
                            // Null registration and data with false mark a request that never
                            // produced a usable reply. The other branches hand the original
                            // `registration` back.
                            registrationUserImportResult(null, null, false)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else if (response.isSuccessful) {
                            if (response.body()?.message?.lowercase() == "ok") {
                                val dataClass = response.body()?.getDataClass(
                                    baseActivity, DataImportResponse::class.java, false
                                )
                                registrationUserImportResult(registration, dataClass, true)
                                // The result hook runs before logout, so subclasses see the import
                                // data while the session still exists. This cast needs `context`
                                // to be an Activity. It runs inside the callback, so the outer try
                                // does not catch a failure here.
                                Utils.logOut(context as Activity, showMessage = false)
                            } else {
                                val dataClass = response.body()?.getDataClass(
                                    baseActivity, DataImportResponse::class.java, false
                                )
                                registrationUserImportResult(registration, dataClass)
                            }
                        } else {
                            val dataClass = response.body()?.getDataClass(
                                baseActivity, DataImportResponse::class.java, false
                            )
                            registrationUserImportResult(registration, dataClass)
                        }
                    }

                    override fun onFailure(call: Call<RegistrationImportResponseData>, t: Throwable) {
                        Log.d("Error", "${t.message}")
                        registrationUserImportResult(null, null, false)
                    }
                })
        } catch (e: Exception) {
            Log.d("\n\n\nError\n\n\n", "${e.message}")
            e.message
        }
        return this
    }


}
