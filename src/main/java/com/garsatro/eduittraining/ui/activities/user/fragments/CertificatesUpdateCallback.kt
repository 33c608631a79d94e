/*
 * Stores a non-empty update as a new mutable copy in the shared reference; an empty update leaves
 * the earlier list in place.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Certificate
import kotlin.jvm.internal.Ref

internal class CertificatesUpdateCallback(
    private val listOfCertificatesOfCourses: Ref.ObjectRef<List<Certificate>>
) : (List<Certificate>) -> Unit {

    override fun invoke(updatedCertificates: List<Certificate>) {

        if (updatedCertificates.isNotEmpty()) {


            listOfCertificatesOfCourses.element = updatedCertificates.toMutableList()
        }
    }
}
