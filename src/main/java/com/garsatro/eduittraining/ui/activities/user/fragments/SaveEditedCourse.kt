/*
 * Saves an edited course. It clears isDelete, stores preferenceEdit under "course_edited" and
 * writes the course. It then inserts one CertificateOfCourse row for each certificate in the
 * shared list, pairing the course's local and server ids with those of the certificate.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.CertificateOfCourse
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import kotlin.jvm.internal.Ref

internal fun saveEditedCourse(
    course: Course,
    fragment: CoursesFragment,
    preferenceEdit: Boolean,
    listOfCertificatesOfCourses: Ref.ObjectRef<List<Certificate>>
) {
    course.isDelete = false

    (fragment.context as BaseActivity).preferenceManager.edit()
        .putBoolean("course_edited", preferenceEdit)
        .apply()


    UserRepositories(fragment.requireContext()).insertCourse(course)

    // For example, two certificates give two rows sharing the same courseID, and an empty list
    // inserts none.
    listOfCertificatesOfCourses.element.forEach { oldCertificate ->

        UserRepositories(fragment.requireContext()).insertCertificateOfCourse(
            CertificateOfCourse(
                courseServerID = if (course.idServer != -1L) course.idServer else -1,
                courseID = course.id,
                certificateServerID = if (oldCertificate.idServer != -1L) oldCertificate.idServer else -1,
                certificateID = oldCertificate.id
            )
        )
    }
}
