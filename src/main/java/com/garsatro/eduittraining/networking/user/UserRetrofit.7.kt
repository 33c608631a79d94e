package com.garsatro.eduittraining.networking.user

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.models.AddOrChangeCourse
import com.garsatro.eduittraining.models.AddOrChangeCourseResponse
import com.garsatro.eduittraining.models.AddOrChangeWebSiteResponse
import com.garsatro.eduittraining.models.CertificateResponse
import com.garsatro.eduittraining.models.CertificateResponseData
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.CoursePostData
import com.garsatro.eduittraining.models.CourseResponse
import com.garsatro.eduittraining.models.CourseResponseData
import com.garsatro.eduittraining.networking.write.CertificateServer
import com.garsatro.eduittraining.networking.write.CourseServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.code.DecryptToClass
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each request method ends in exactly one result callback on every path except the "newApiVersion"
 * reply, which calls only newVersion(). Callers waiting on a result callback therefore get nothing
 * when the API version is rejected.
 */
abstract class UserRetrofit(
    private val context: Context,
    private val retrofit: UserInterface,
    private val baseActivity: BaseActivity
) : ClassUserRetrofitResult() {

    /**
     * Returns this at once; the deletion result comes later through webSiteDeleted, true meaning
     * the page may be dropped locally.
     */
    fun deleteWebSite(webSite: Page): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                // With no stored token there is no server copy to remove, so the page is reported
                // as deleted without a request.
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    webSiteDeleted(webSite, true)
                    return this
                }
                retrofit.deleteWebSite(
                    webSite.idServer
                ).enqueue(object : Callback<AddOrChangeWebSiteResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeWebSiteResponse>,
                        response: Response<AddOrChangeWebSiteResponse>
                    ) {
                        // "break" is checked before the message and before isSuccessful, so a
                        // maintenance reply is treated as a failure even when the HTTP status is
                        // 2xx.
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            webSiteDeleted(webSite, false)
                        } else if (response.body()?.message == "newApiVersion") {
                            // No webSiteDeleted call on this path; the page stays in whatever
                            // state the caller left it.
                            newVersion()
                        } else {
                            // Locale.ROOT keeps the "ok" comparison independent of the device
                            // language. A null body makes the message null, so it counts as a
                            // failure.
                            if (response.isSuccessful && response.body()?.message?.lowercase(Locale.ROOT) == "ok") {
                                webSiteDeleted(webSite, true)
                            } else {
                                webSiteDeleted(webSite, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeWebSiteResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        webSiteDeleted(webSite, false)
                    }
                })
            } catch (e: Exception) {
                // Any exception while building or enqueuing the call is reported as a failed
                // deletion instead of escaping to the caller.
                e.message
                webSiteDeleted(webSite, false)
            }
        } else {
            webSiteDeleted(webSite, false)
        }
        return this
    }

    /**
     * The no-argument course() is the failure or empty result. It is also used when there is no
     * token, so offline users simply get no server courses.
     */
    fun getCourses() {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    course()
                    return
                }

                retrofit.getGetCourses().enqueue(object : Callback<CourseResponse> {

                    override fun onResponse(
                        call: Call<CourseResponse>,
                        response: Response<CourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            course()
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                // The decrypted list is delivered before the sync below runs, so
                                // listeners see the server data even if the sync step fails.
                                course(
                                    true,
                                    (response.body() as DecryptToClass).getDataClass(
                                        baseActivity,
                                        Array<CourseResponseData>::class.java
                                    ) as Array<CourseResponseData>?
                                )
                                // Only the first entry with area 2 is used; if none matches, null
                                // is passed and CourseServer receives no change marker.
                                var changedAreas: ChangedAreas? = null
                                for (area in (response.body() as CourseResponse).changedAreas) {
                                    if (area.area == 2) {
                                        changedAreas = area
                                        break
                                    }
                                }
                                // context must be an Activity here. This runs inside the callback,
                                // outside the try block, so a failed cast is not turned into
                                // course().
                                CourseServer(context as Activity).getCourses(
                                    response.body() as CourseResponse,
                                    changedAreas
                                )
                            } else {
                                course()
                            }
                        }
                    }

                    override fun onFailure(call: Call<CourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        course()
                    }
                })
            } catch (e: Exception) {
                e.message
                course()
            }
        } else {
            course()
        }
    }

    /**
     * Returns before the server answers; the result arrives through courseAdd. The one-argument
     * form means the course was not sent or the reply was unusable.
     */
    fun addCourse(course: Course): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    courseAdd(course)
                    return this
                }

                // Encryption happens before the request. If it throws, the catch below reports
                // courseAdd(course) and nothing is sent.
                val courseEncrypt = MagicClassEncrypt(
                    baseActivity, CoursePostData(
                        course.id.toInt(),
                        course.dataStartYYYYMMDD,
                        course.dataEndYYYYMMDD,
                        course.currently,
                        course.nameOfCourse,
                        course.agenda,
                        course.coachFirstName,
                        course.coachLastName,
                        course.nameOfInstitution
                    )
                ).encryptData(true)
                retrofit.postAddCourse(
                    AddOrChangeCourse(
                        courseEncrypt
                    )
                ).enqueue(object : Callback<AddOrChangeCourseResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeCourseResponse>,
                        response: Response<AddOrChangeCourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            courseAdd(course)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                // The response body is passed on both success and failure, so the
                                // listener can read server details even when the message is not
                                // "ok".
                                courseAdd(course, response.body(), true)
                            } else {
                                courseAdd(course, response.body(), false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeCourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        courseAdd(course)
                    }
                })
            } catch (e: Exception) {
                e.message
                courseAdd(course)
            }
        } else {
            courseAdd(course)
        }
        return this
    }

    /**
     * Same flow as addCourse, but the course is addressed by idServer and the edited fields are
     * sent encrypted with PUT.
     */
    fun changeCourse(course: Course): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    // Without a token, only the local edit applies; no server update is attempted.
                    courseChanged(course)
                    return this
                }

                val courseEncrypt = MagicClassEncrypt(
                    baseActivity, CoursePostData(
                        course.id.toInt(),
                        course.dataStartYYYYMMDD,
                        course.dataEndYYYYMMDD,
                        course.currently,
                        course.nameOfCourse,
                        course.agenda,
                        course.coachFirstName,
                        course.coachLastName,
                        course.nameOfInstitution
                    )
                ).encryptData(true)
                retrofit.putEditCourse(
                    course.idServer, AddOrChangeCourse(
                        courseEncrypt
                    )
                ).enqueue(object : Callback<AddOrChangeCourseResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeCourseResponse>,
                        response: Response<AddOrChangeCourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            courseChanged(course)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                courseChanged(course, response.body(), true)
                            } else {
                                courseChanged(course, response.body(), false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeCourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        courseChanged(course)
                    }
                })
            } catch (e: Exception) {
                e.message
                courseChanged(course)
            }
        } else {
            courseChanged(course)
        }
        return this
    }

    /**
     * Like deleteWebSite: the course is reported deleted (true) when there is no token, and false
     * on every server or network problem.
     */
    fun deleteCourse(course: Course): UserRetrofit {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    courseDeleted(course, true)
                    return this
                }

                retrofit.deleteCourse(
                    course.idServer
                ).enqueue(object : Callback<AddOrChangeCourseResponse> {

                    override fun onResponse(
                        call: Call<AddOrChangeCourseResponse>,
                        response: Response<AddOrChangeCourseResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            courseDeleted(course, false)
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                courseDeleted(course, true)
                            } else {
                                courseDeleted(course, false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddOrChangeCourseResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        courseDeleted(course, false)
                    }
                })
            } catch (e: Exception) {
                e.message
                courseDeleted(course, false)
            }
        } else {
            courseDeleted(course, false)
        }
        return this
    }

    /**
     * When isCheck is true, certificates are only fetched and delivered; the CertificateServer
     * sync below is skipped.
     */
    fun getCertificates(isCheck: Boolean = false) {
        if (checkCanDoRequest()) {
            try {
                if (baseActivity.preferenceManager.getString("user_token", "")
                        .isNullOrEmpty()
                ) {
                    certificate()
                    return
                }

                retrofit.getGetCertificates().enqueue(object : Callback<CertificateResponse> {

                    override fun onResponse(
                        call: Call<CertificateResponse>,
                        response: Response<CertificateResponse>
                    ) {
                        if (response.body()?.status == "break") {
                            messageTechnicalWorks(baseActivity)
                            certificate()
                        } else if (response.body()?.message == "newApiVersion") {
                            newVersion()
                        } else {
                            if (response.isSuccessful && response.body()?.message?.lowercase(
                                    Locale.ROOT
                                ) == "ok"
                            ) {
                                certificate(
                                    true,
                                    (response.body() as DecryptToClass).getDataClass(
                                        baseActivity,
                                        Array<CertificateResponseData>::class.java
                                    ) as Array<CertificateResponseData>?
                                )
                                // With isCheck set, the list is still delivered through
                                // certificate(true, ...) but no sync is started.
                                if (!isCheck) {
                                    var changedAreas: ChangedAreas? = null
                                    for (area in (response.body() as CertificateResponse).changedAreas) {
                                        // Certificates use area 1 where courses use area 2. Only
                                        // the first matching entry is used, and null is passed
                                        // when none exists.
                                        if (area.area == 1) {
                                            changedAreas = area
                                            break
                                        }
                                    }
                                    CertificateServer(context as Activity).getCertificate(
                                        response.body() as CertificateResponse,
                                        changedAreas
                                    )
                                }
                            } else {
                                certificate()
                            }
                        }
                    }

                    override fun onFailure(call: Call<CertificateResponse>, t: Throwable) {
                        Log.d("Error", t.message.toString())
                        certificate()
                    }
                })
            } catch (e: Exception) {
                // Unlike the other methods, setup errors are printed here, but they are still
                // reported as an empty certificate() result.
                e.printStackTrace()
                certificate()
            }
        } else {
            certificate()
        }
    }
}
