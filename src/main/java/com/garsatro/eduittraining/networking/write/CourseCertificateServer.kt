/*
 * Keeps the local links between courses and certificates in step with the server in both
 * directions. downloadList rebuilds every local link on a background thread from server course or
 * certificate arrays, matching server ids against locally stored rows. sentList fetches the
 * server's certificates and compares each one's first course id with the local links. It then
 * sends deletions for server links that differ and additions for local links the server lacks.
 * userRepositories is set only by sentList and is then used by its certificate callback, so
 * deleteListFromServer depends on that assignment having happened.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.CertificateOfCourse
import com.garsatro.eduittraining.models.CertificateResponseData
import com.garsatro.eduittraining.models.CourseResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity

class CourseCertificateServer {

    val activity: Activity
    var baseActivity: BaseActivity

    /**
     * Assigned inside sentList just before getCertificates is called; reading it before sentList
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var userRepositories: UserRetrofit

    constructor(activity: Activity) {
        this.activity = activity
        // The cast throws ClassCastException unless the activity is a BaseActivity, whose
        // userViewModel and preferenceManager every method here uses.
        baseActivity = activity as BaseActivity
    }

    /**
     * Returns at once while the work runs on a new thread. The course array wins: dataCertificates
     * is read only when dataCourses is null or empty, and when both are, the existing links are
     * deleted and none are written.
     */
    fun downloadList(
        dataCourses: Array<CourseResponseData>?,
        dataCertificates: Array<CertificateResponseData>?
    ) {
        Thread {
            val courses = baseActivity.userViewModel.getAllCoursesNotLive()
            val certificateList = baseActivity.userViewModel.getAllCertificatesNotLive()
            // All links are cleared before rebuilding, so a link whose course or certificate is no
            // longer listed disappears; the courses and certificates themselves are read first and
            // left untouched.
            baseActivity.userViewModel.deleteAllCertificatesFromCourse()
            if (!dataCourses.isNullOrEmpty()) {
                dataCourses.forEach { it ->
                    if (it.certificateIds.isNotEmpty()) {
                        // Server course ids with no local course row are skipped, and so are
                        // certificate ids with no local certificate. Example: a server course 5
                        // listing certificates 7 and 9, with only 7 stored locally, yields one
                        // link 5–7.
                        val course = courses.firstOrNull { e -> e.idServer == it.id }

                        if (course != null) {
                            it.certificateIds.forEach { certificateId ->
                                val certificate =
                                    certificateList.firstOrNull { e -> e.idServer == certificateId }
                                if (certificate != null) {
                                    // Each link stores both the server id and the local id of the
                                    // course and of the certificate.
                                    baseActivity.userViewModel.insertCertificateOfCourse.invoke(
                                        CertificateOfCourse(
                                            0,
                                            course.idServer,
                                            course.id,
                                            certificate.idServer,
                                            certificate.id,

                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            } else if (!dataCertificates.isNullOrEmpty()) {
                // Mirrors the course branch, walking each server certificate's courseIds instead.
                dataCertificates.forEach { it ->
                    if (it.courseIds.isNotEmpty()) {
                        val certificate = certificateList.firstOrNull { e -> e.idServer == it.id }

                        if (certificate != null) {
                            it.courseIds.forEach { courseId ->
                                val course = courses.firstOrNull { e -> e.idServer == courseId }
                                if (course != null) {
                                    baseActivity.userViewModel.insertCertificateOfCourse.invoke(
                                        CertificateOfCourse(
                                            0,
                                            course.idServer,
                                            course.id,
                                            certificate.idServer,
                                            certificate.id,

                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }.start()
    }

    /**
     * Fetches server certificates and requests deletion of server links that differ from local
     * ones. Then it requests an add for each local link not matched on the server.
     */
    fun sentList() {
        Thread {
            val certificatesOfCourseLocalList = baseActivity.userViewModel.getAllCertificatesOfCoursesNotLive().toMutableList()
            val listToDeleteServer = ArrayList<CertificateResponseData>()
            userRepositories = object : UserRetrofit(activity) {

                // Stores the current versionName under "version" and opens the new-version screen.
                override fun newVersion() {
                    (activity as BaseActivity).preferenceManager
                        .edit()
                        .putString("version", activity.getString(R.string.versionName))
                        .apply()
                    (activity as BaseActivity).goNewVersionActivity()
                }

                override fun certificate(
                    downloaded: Boolean,
                    data: Array<CertificateResponseData>?
                ) {
                    // A failed or empty download ends the sync with no deletions and no additions.
                    if (downloaded && !data.isNullOrEmpty()) {
                        // Certificates without courses are ignored, and only the first course id
                        // of each is compared. For server certificate 7 with courseIds [3, 4], a
                        // local link 7–3 is dropped from the add list as already present. A local
                        // link 7–4 instead causes (7, 3) to be deleted on the server, and 7–4
                        // stays queued for adding.
                        val list = data.filter { e -> e.courseIds.isNotEmpty() }
                        if (list.isNotEmpty()) {
                            // check list of local sort server list to delete not exist data

                            list.forEach { e ->
                                val courseCer =
                                    certificatesOfCourseLocalList.firstOrNull { cer -> cer.certificateServerID == e.id }
                                if (courseCer != null) {
                                    if (courseCer.courseServerID == e.courseIds.first())
                                        // Removing matched links from the local copy is what turns
                                        // it into the list of additions sent below.
                                        certificatesOfCourseLocalList.remove(courseCer)
                                    else listToDeleteServer.add(e)
                                } else listToDeleteServer.add(e)

                            }
                        }
                        // delete certificate from course
                        if (listToDeleteServer.isNotEmpty()) {
                            deleteListFromServer(listToDeleteServer)
                        }
                        // add certificate from course
                        certificatesOfCourseLocalList.forEach {
                            // This runs inside the callback, by which time userRepositories
                            // already holds the object built above.
                            userRepositories.addCertificateFromCourse(
                                it.certificateServerID,
                                it.courseServerID
                            )
                        }
                    }
                }

                override fun certificateFromCourseAdded(
                    idServerCertificate: Long,
                    idServerCourse: Long,
                    isAdded: Boolean
                ) {
                }

                override fun certificateFromCourseDeleted(
                    idServerCertificate: Long,
                    idServerCourse: Long,
                    deleted: Boolean
                ) {
                }
            }
            // Only starts the fetch; all comparing and sending happens in the certificate callback
            // above.
            userRepositories.getCertificates(true)
        }.start()
    }

    /**
     * Every entry comes from the filtered list in the certificate callback, so courseIds is
     * non-empty and first() does not throw.
     */
    private fun deleteListFromServer(listToDeleteServer: List<CertificateResponseData>){
        listToDeleteServer.forEach {
            userRepositories.deleteCertificateFromCourse(it.id, it.courseIds.first())
        }
    }
}
