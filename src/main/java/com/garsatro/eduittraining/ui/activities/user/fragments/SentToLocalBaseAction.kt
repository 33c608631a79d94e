/*
 * Saves a course and syncs its certificate links. It flags the edit in preferences, then on a
 * background thread inserts the course and deletes links for certificates dropped from the
 * selection. It also inserts links for newly selected certificates and calls
 * CourseCertificateServer.sentList. Dropped and new certificates are found by comparing the
 * database snapshot with the current selection by certificate id. idItem is a shared holder
 * written from the worker thread with the inserted course's id.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.Activity
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.CertificateOfCourse
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.networking.write.CourseCertificateServer
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import kotlin.jvm.internal.Ref

internal class SentToLocalBaseAction(
    private val fragment: CoursesFragment,
    private val idItem: Ref.LongRef,
    private val userCourse: Course,
    private val listOfCertificatesInDB: Ref.ObjectRef<MutableList<Certificate>>,
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>
) : Function0<Unit> {
    /**
     * The cast needs the fragment's context to be a BaseActivity. The flag is set before the
     * thread starts.
     */
    override fun invoke() {
        (fragment.context as BaseActivity).preferenceManager.edit().putBoolean("course_edited", true).apply()


        val activity = fragment.context as Activity
        // Nothing waits for this thread, so invoke returns before the database writes finish.
        Thread(Runnable {
            //insert course
            idItem.element = UserRepositories(activity).insertCourse(userCourse)

            // Removal pass: with snapshot ids {1, 2} and selected ids {2, 3}, only the link for
            // certificate 1 is deleted.
            for (oldCertificateId in listOfCertificatesInDB.element) {
                val realCtrId = listOfSelectedCertificate.element.firstOrNull {
                    it.id == oldCertificateId.id
                }

                if (realCtrId == null) {
                    UserRepositories(activity).deleteCertificateOfCourse(
                        oldCertificateId.id
                    )
                }
            }

            // Insert pass: with the same example, 3 gets a new link and 2 is skipped because it
            // already exists.
            for (newId in listOfSelectedCertificate.element) {
                val oldCtrId = listOfCertificatesInDB.element.firstOrNull {
                    it.id == newId.id
                }

                if (oldCtrId == null) {
                    // An id of -1 counts as a failed course insert, so no link is written.
                    if (idItem.element != -1L) {
                        UserRepositories(activity).insertCertificateOfCourse(
                            CertificateOfCourse(
                                courseID = idItem.element,
                                certificateID = newId.id,
                                courseServerID = if (userCourse.idServer != -1L) {
                                    userCourse.idServer
                                } else {
                                    -1L
                                },
                                certificateServerID = if (newId.idServer != -1L) {
                                    newId.idServer
                                } else {
                                    -1L
                                }
                            )
                        )
                    }
                }
            }

            // Called once, after both passes and still on the worker thread.
            CourseCertificateServer(activity).sentList()

        }).start()

    }
}
