package com.garsatro.eduittraining.networking.user

import android.util.Log
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.models.AddCertificateDataResponse
import com.garsatro.eduittraining.models.AddOrChangeCertificate
import com.garsatro.eduittraining.models.AddOrChangeCertificateResponse
import com.garsatro.eduittraining.models.AddOrDeleteCourseData
import com.garsatro.eduittraining.models.CertificatePostData
import com.garsatro.eduittraining.models.CourseID
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.DecryptToClass
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base for the certificate sync calls. Each public method reports its outcome through a result
 * hook from ClassUserRetrofitResult and returns this so calls can be chained. When no request is
 * sent, the hook runs before the method returns; otherwise it runs later from the Retrofit
 * callback.
 */
abstract class UserRetrofit(
    private val baseActivity: BaseActivity
) : ClassUserRetrofitResult() {

    private val retrofit: UserInterface
    /**
     * Used in this class only for the multipart image upload; every other call goes through
     * retrofit.
     */
    private val retrofitFile: UserInterface

    fun addCertificate(certificate: Certificate): UserRetrofit {
        // When checkCanDoRequest() is false nothing is sent and the hook is called at once, with
        // its default arguments here.
        if (checkCanDoRequest()) {
            try {
                // A null or empty token skips the server entirely, and the hook gets no response
                // body.
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    certificateAdd(certificate)
                } else {
                    val data = CertificatePostData(
                        id = certificate.id.toInt(),
                        date_start = certificate.dateStartYYYYMMDD,
                        date_end = certificate.dateEndYYYYMMDD,
                        not_expire = certificate.notExpire,
                        name_of_certificate = certificate.nameOfCertificate,
                        certificate_id = certificate.certificateID,
                        certificate_url = certificate.certificateUrl,
                        name_of_institution = certificate.nameOfInstitution,
                    )
                    // The certificate fields travel only in encrypted form inside
                    // AddOrChangeCertificate, not as plain request fields.
                    val magic = MagicClassEncrypt(baseActivity, data).encryptData(true)
                    val postData = AddOrChangeCertificate(magic)
                    retrofit.postAddCertificate(postData).enqueue(object :
                        Callback<AddOrChangeCertificateResponse?> {
                        override fun onResponse(
                            call: Call<AddOrChangeCertificateResponse?>,
                            response: Response<AddOrChangeCertificateResponse?>
                        ) {
                            // Checks run in a fixed order: a "break" status wins even over a
                            // successful HTTP code, then the "newApiVersion" message, then
                            // success. Reordering would let a maintenance reply be handled as an
                            // ordinary failure.
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                certificateAdd(certificate)
                            }else {
                                // "newApiVersion" is matched case-sensitively, unlike "ok". On
                                // this path only newVersion() runs and certificateAdd is not
                                // called, so a caller waiting for the result gets no hook.
                                if (response.body()?.message == "newApiVersion")newVersion()
                                else{
                                    // Success needs both a 2xx code and a message equal to "ok" in
                                    // any case, so "OK" and "Ok" pass. A 2xx with any other
                                    // message is passed on as a failure together with its body.
                                    if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                        certificateAdd(certificate, response.body(), true)
                                    }else certificateAdd(certificate, response.body(), false)
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeCertificateResponse?>,
                            t: Throwable
                        ) {
                            // t.message may be null; toString() then logs the text "null" instead
                            // of throwing.
                            Log.d("Error", t.message.toString())
                            certificateAdd(certificate)
                        }

                    })
                }
            } catch (r: Exception) {
                // Catches only what is thrown while reading the token, encrypting or enqueueing.
                // The callbacks run later, outside this try.
                r.message
                certificateAdd(certificate)
            }
        } else certificateAdd(certificate)
        return this@UserRetrofit
    }

    fun changeCertificate(certificate: Certificate): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    certificateChanged(certificate)
                } else {
                    val data = CertificatePostData(
                        id = certificate.id.toInt(),
                        date_start = certificate.dateStartYYYYMMDD,
                        date_end = certificate.dateEndYYYYMMDD,
                        not_expire = certificate.notExpire,
                        name_of_certificate = certificate.nameOfCertificate,
                        certificate_id = certificate.certificateID,
                        certificate_url = certificate.certificateUrl,
                        name_of_institution = certificate.nameOfInstitution,
                    )
                    val magic = MagicClassEncrypt(baseActivity, data).encryptData(true)
                    val postData = AddOrChangeCertificate(magic)
                    // The request path uses the server-side idServer, while the encrypted payload
                    // carries the local id.
                    retrofit.putEditCertificate(certificate.idServer , postData).enqueue(object :
                        Callback<AddOrChangeCertificateResponse?> {
                        override fun onResponse(
                            call: Call<AddOrChangeCertificateResponse?>,
                            response: Response<AddOrChangeCertificateResponse?>
                        ) {
                            if (response.body()?.status == "break") {
                                messageTechnicalWorks(baseActivity)
                                certificateChanged(certificate)
                            }else {
                                if (response.body()?.message == "newApiVersion")newVersion()
                                else{
                                    if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                        certificateChanged(certificate, response.body(), true)
                                    }else certificateChanged(certificate, response.body(), false)
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<AddOrChangeCertificateResponse?>,
                            t: Throwable
                        ) {
                            Log.d("Error", t.message.toString())
                            certificateChanged(certificate)
                        }

                    })
                }
            } catch (r: Exception) {
                r.message
                certificateChanged(certificate)
            }
        } else certificateChanged(certificate)
        return this@UserRetrofit
    }

    fun deleteCertificate(certificate: Certificate): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                // Without a token the deletion is reported as successful, whereas the path where
                // checkCanDoRequest() is false reports false.
                if (token.isNullOrEmpty()) {
                    certificateDeleted(certificate, true)
                } else {
                    retrofit.deleteCertificate(certificate.idServer)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    // Maintenance is reported as a failed deletion, so the
                                    // certificate is not treated as removed.
                                    certificateDeleted(certificate, false)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                            certificateDeleted(certificate, true)
                                        }else certificateDeleted(certificate, false)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                certificateDeleted(certificate, false)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                certificateDeleted(certificate, false)
            }
        } else certificateDeleted(certificate, false)
        return this@UserRetrofit
    }

    fun uploadImageCertificate(certificate: Certificate, imageFile: File): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    imageCertificateUploaded(certificate)
                } else {
                    // The media type is always image/png whatever the file's real format. The file
                    // is sent in the form field "photo" under its own name.
                    val requestFile = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
                    val filePart = MultipartBody.Part.createFormData("photo", imageFile.name, requestFile)
                    // Only this call goes through retrofitFile, because its body is multipart
                    // instead of an encrypted object.
                    retrofitFile.uploadImageCertificate(certificate.idServer, filePart)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    imageCertificateUploaded(certificate)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        // Success only when the decrypted response carries the uploaded photo URL
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"
                                            && (response.body() as? DecryptToClass)?.getDataClass<AddCertificateDataResponse>(baseActivity, AddCertificateDataResponse::class.java)?.photoUrl != null){
                                            // Reached only when decryption yielded a photoUrl. A
                                            // body that is not a DecryptToClass makes the safe
                                            // cast null, so it falls to the failure branch instead
                                            // of throwing.
                                            imageCertificateUploaded(certificate, response.body(), true)
                                        }else imageCertificateUploaded(certificate, response.body())
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                imageCertificateUploaded(certificate)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                imageCertificateUploaded(certificate)
            }
        } else imageCertificateUploaded(certificate)
        return this@UserRetrofit
    }

    fun removeImageCertificate(certificate: Certificate): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // As with deleteCertificate, removing the image with no token is reported as
                    // done, with no response body.
                    imageCertificateRemoved(certificate, null, true)
                } else {
                    retrofit.deleteImageCertificate(certificate.idServer)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    // Maintenance and failures call the hook with its defaults, so
                                    // only the branch above passes true.
                                    imageCertificateRemoved(certificate)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                            imageCertificateRemoved(certificate, response.body(), true)
                                        }else imageCertificateRemoved(certificate, response.body())
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                imageCertificateRemoved(certificate)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                imageCertificateRemoved(certificate)
            }
        } else imageCertificateRemoved(certificate)
        return this@UserRetrofit
    }

    fun deleteCertificateFromCourse(idServerCertificate: Long, idServerCourse: Long): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                val token = baseActivity.preferenceManager.getString("user_token", "")
                if (token.isNullOrEmpty()) {
                    // No token counts as success here as well, matching deleteCertificate.
                    certificateFromCourseDeleted(idServerCertificate, idServerCourse, true)
                } else {
                    // The payload holds an array of course ids, so the single course is wrapped.
                    // For example, idServerCourse 12 is sent as CourseID holding [12], encrypted
                    // like the certificate payloads.
                    val magic = MagicClassEncrypt(baseActivity, CourseID(arrayOf(idServerCourse))).encryptData(true)
                    val postData = AddOrDeleteCourseData(magic)
                    // The certificate id goes in the request path, and the course id goes only in
                    // the encrypted body.
                    retrofit.deleteCertificateFromCourse(idServerCertificate, postData)
                        .enqueue(object :Callback<AddOrChangeCertificateResponse?>{
                            override fun onResponse(
                                call: Call<AddOrChangeCertificateResponse?>,
                                response: Response<AddOrChangeCertificateResponse?>
                            ) {
                                if (response.body()?.status == "break") {
                                    messageTechnicalWorks(baseActivity)
                                    certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
                                }else {
                                    if (response.body()?.message == "newApiVersion")newVersion()
                                    else{
                                        if(response.isSuccessful && response.body()?.message?.lowercase() == "ok"){
                                            certificateFromCourseDeleted(idServerCertificate, idServerCourse, true)
                                        }else certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddOrChangeCertificateResponse?>,
                                t: Throwable
                            ) {
                                Log.d("Error", t.message.toString())
                                certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
                            }

                        })
                }
            } catch (r: Exception) {
                r.message
                certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
            }
        } else certificateFromCourseDeleted(idServerCertificate, idServerCourse, false)
        return this@UserRetrofit
    }

}
