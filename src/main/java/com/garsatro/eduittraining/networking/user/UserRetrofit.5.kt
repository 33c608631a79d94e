package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.models.AddOrChangeEducation
import com.garsatro.eduittraining.models.AddOrChangeEducationResponse
import com.garsatro.eduittraining.models.EducationPostData
import com.garsatro.eduittraining.models.EducationResponse
import com.garsatro.eduittraining.models.ExperienceResponse
import com.garsatro.eduittraining.models.LoginResetPassword
import com.garsatro.eduittraining.models.LoginResetPasswordData
import com.garsatro.eduittraining.models.PostResultRequest
import com.garsatro.eduittraining.networking.write.EducationServer
import com.garsatro.eduittraining.networking.write.ExperienceServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


/**
 * Each request reports its outcome once through an inherited result method (education,
 * educationAdd, educationChanged, educationDeleted, experience, resetPassword). The exception is a
 * "newApiVersion" reply, which calls only newVersion().
 */
abstract class UserRetrofit : ClassUserRetrofitResult() {

    private lateinit var baseActivity: BaseActivity

    private lateinit var context: Context

    /**
     * baseActivity, context and retrofit must be assigned before any request runs. Reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var retrofit: UserInterface



    /**
     * Unlike the other requests, this skips the checkCanDoRequest and token checks and has no
     * try/catch, so a throw before enqueue reaches the caller.
     */
    fun resetPassword(email: String) {
        retrofit.postResetPassword(
            LoginResetPassword(
                MagicClassEncrypt(baseActivity, LoginResetPasswordData(email)).encryptData(false)))
                    .enqueue(object : Callback<PostResultRequest> {
                override fun onResponse(
                    call: Call<PostResultRequest>,
                    response: Response<PostResultRequest>
                ) {
                    // Checks run in a fixed order: "break" status, then the "newApiVersion"
                    // message, then HTTP success. Elvis binds tighter than ==, so a null body or
                    // message compares "" and falls through.
                    if(response.body()?.status == "break") {messageTechnicalWorksShowDialog(getBaseActivity())}
                    else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                    else if (response.isSuccessful) {
                        // On HTTP success the body is passed on unchecked and may still be null.
                        resetPassword(response.body(), true)
                    }
                    else {
                        resetPassword(response.body(), false)
                    }
                }
                // Network or parse failure; the no-argument overload reports that no response was
                // available.
                override fun onFailure(call: Call<PostResultRequest>, t: Throwable) {
                    Log.d("Error", t.message.toString())
                    resetPassword()
                }
            })
    }
    fun getEducation() {
        // Each early exit below still calls the result method, so the caller always gets an
        // answer.
        if(checkCanDoRequest()) {
            try {
                // The token is only tested for presence here; it is not passed to the call.
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // enqueue returns at once, and on Android Retrofit runs the callbacks on the
                    // main thread. The surrounding try/catch does not cover code inside the
                    // callbacks.
                    retrofit.getGetEducations().enqueue(object : Callback<EducationResponse> {
                        override fun onResponse(
                            call: Call<EducationResponse>,
                            response: Response<EducationResponse>
                        ) {
                            // The "break" status reports maintenance and still calls the failure
                            // overload, so the caller is not left waiting.
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                education()
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                            else
                            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                // Success needs both a 2xx code and a message equal to "ok",
                                // ignoring case. For example, "OK" passes and a null message
                                // fails.
                                education(true)
                                // The message check above can only pass with a non-null body, so
                                // !! cannot throw here. find gives null when no entry matches, and
                                // that null is passed on.
                                val changedArea = response.body()!!.changedAreas.find { it.area == 3 }
                                // The cast throws ClassCastException if the context is not an
                                // Activity. Because this runs in the callback, the outer catch
                                // does not handle it.
                                EducationServer(getContext() as Activity).getEducations(response.body()!!, changedArea)
                            } else {
                                education()
                            }
                        }
                        override fun onFailure(call: Call<EducationResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            education()
                        }
                    })

                } else {
                    education()
                }
            } catch (e: Exception) {
                e.message
                education()
            }
        }
        else {
            education()
        }
    }
    /**
     * Returns this so calls can be chained. The result arrives later through educationAdd.
     */
    fun addEducation(education: Education): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // The data is encrypted before sending; only the encrypted form is placed in
                    // AddOrChangeEducation.
                    retrofit.postAddEducation(
                        AddOrChangeEducation(
                            MagicClassEncrypt(
                                baseActivity, EducationPostData(
                                    education.educationLVL,
                                    education.dateStartYYYYMMDD,
                                    education.dateEndYYYYMMDD,
                                    education.currently,
                                    education.specialization,
                                    education.nameOfInstitution
                                )
                            ).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEducationResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEducationResponse>,
                            response: Response<AddOrChangeEducationResponse>
                        ) {
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                educationAdd(education)
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {
                                newVersion()
                            }
                            else
                            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                educationAdd(education, response.body(), true)
                            } else {
                                educationAdd(education, response.body(), false)
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeEducationResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            educationAdd(education)
                        }
                    })
                } else {
                    educationAdd(education)
                }
            } catch (e: Exception) {
                e.message
                educationAdd(education)
            }
        }
        else {
            educationAdd(education)
        }
        return this
    }
    fun changeEducation(education: Education): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    val data = EducationPostData(
                        education.educationLVL,
                        education.dateStartYYYYMMDD,
                        education.dateEndYYYYMMDD,
                        education.currently,
                        education.specialization,
                        education.nameOfInstitution
                    )
                    // The record is addressed by its server id, so the entry must already exist on
                    // the server.
                    retrofit.putEditEducation(
                        education.idServer,
                        AddOrChangeEducation(
                            MagicClassEncrypt(baseActivity, data).encryptData()
                        )
                    ).enqueue(object : Callback<AddOrChangeEducationResponse> {
                        override fun onResponse(
                            call: Call<AddOrChangeEducationResponse>,
                            response: Response<AddOrChangeEducationResponse>
                        ) {
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                educationChanged(education)
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                            else
                            if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                educationChanged(education, response.body(), true)
                            } else {
                                educationChanged(education, response.body(), false)
                            }
                        }
                        override fun onFailure(
                            call: Call<AddOrChangeEducationResponse>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            educationChanged(education)
                        }
                    })
                } else {
                    educationChanged(education)
                }
            } catch (e: Exception) {
                e.message
                educationChanged(education)
            }
        }
        else {
            educationChanged(education)
        }
        return this
    }
    fun deleteEducation(education: Education): UserRetrofit {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    // Only the server id is sent, and no body is encrypted.
                    retrofit.deleteEducation(education.idServer)
                        .enqueue(object : Callback<AddOrChangeEducationResponse> {
                            override fun onResponse(
                                call: Call<AddOrChangeEducationResponse>,
                                response: Response<AddOrChangeEducationResponse>
                            ) {
                                if(response.body()?.status == "break") {
                                    messageTechnicalWorks(getBaseActivity())
                                    educationDeleted(education, false)
                                }
                                else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                                else
                                if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                    educationDeleted(education, true)
                                } else {
                                    educationDeleted(education, false)
                                }
                            }
                            override fun onFailure(call: Call<AddOrChangeEducationResponse>, t: Throwable) {
                                Log.d("Error", t.message.toString())
                                educationDeleted(education, false)
                            }
                        })
                } else {
                    // Without a stored token the deletion is reported with true. Every other
                    // non-success path here reports false.
                    educationDeleted(education, true)
                }
            } catch (e: Exception) {
                e.message
                educationDeleted(education, false)
            }
        }
        else {
            educationDeleted(education, false)
        }
        return this
    }

    fun getExperience() {
        if(checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (!token.isNullOrEmpty()) {
                    retrofit.getGetExperiences().enqueue(object : Callback<ExperienceResponse> {
                        override fun onResponse(
                            call: Call<ExperienceResponse>,
                            response: Response<ExperienceResponse>
                        ) {
                            if(response.body()?.status == "break") {
                                messageTechnicalWorks(getBaseActivity())
                                experience()
                            }
                            else if(response.body()?.message?: "" == "newApiVersion") {newVersion()}
                            else
                                if (response.isSuccessful && response.body()?.message?.lowercase() == "ok") {
                                    experience(true)
                                    // Same rule as education. find may give null, and the body is
                                    // non-null because the "ok" check passed.
                                    val changedArea = response.body()!!.changedAreas.find { it.area == 4 }
                                    // Same cast rule as education. A non-Activity context throws
                                    // inside the callback, where the outer catch does not apply.
                                    ExperienceServer(getContext() as Activity).getExperience(response.body()!!, changedArea)
                                } else {
                                    experience()
                                }
                        }

                        override fun onFailure(call: Call<ExperienceResponse>, t: Throwable) {
                            Log.d("Error", t.message.toString())
                            experience()
                        }
                    })
                } else {
                    experience()
                }
            } catch (e: Exception) {
                e.message
                experience()
            }
        } else {
            experience()
        }
    }

}
