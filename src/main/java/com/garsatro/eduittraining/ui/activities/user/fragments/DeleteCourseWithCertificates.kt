/*
 * Marks a course as deleted by setting isDelete and writing the course through insertCourse. It
 * then calls deleteCertificateOfCourse with the id of each certificate in the shared list; an
 * empty list deletes nothing.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.repositories.UserRepositories
import kotlin.jvm.internal.Ref

internal fun deleteCourseWithCertificates(
    course: Course,
    fragment: CoursesFragment,
    listOfCertificatesOfCourses: Ref.ObjectRef<List<Certificate>>
) {
    course.isDelete = true

    UserRepositories(fragment.requireContext()).insertCourse(course)

    listOfCertificatesOfCourses.element.forEach { oldCertificate ->


        UserRepositories(fragment.requireContext()).deleteCertificateOfCourse(
            oldCertificate.id
        )


    }
}
