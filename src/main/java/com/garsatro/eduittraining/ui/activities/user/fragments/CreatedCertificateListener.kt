/*
 * Runs with a newly created certificate, adds it to the shared selection and rebuilds the
 * certificate list adapter from that selection.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.database.userdb.Certificate
import kotlin.jvm.internal.Ref

/**
 *
 * @Description
 * Add saved certificate to RecyclerView
 *
 */
internal class CreatedCertificateListener(
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
    private val fragment: CoursesFragment,
    private val listenerDelete: (Int) -> Unit,
    private val certificatesList: RecyclerView
) : Function1<Certificate, Unit> {
    override fun invoke(certificate: Certificate) {
        // Adds to whichever list the ref holds now, so it follows any swap made by
        // CertificatesLoadedCallback.
        listOfSelectedCertificate.element.add(certificate)

        CoursesFragment.addNewCourseSetAdapter(
            fragment,
            listOfSelectedCertificate, listenerDelete,
            certificatesList
        )
    }
}
