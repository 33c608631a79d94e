/*
 * Handles a delete request for one row of the selected-certificates list. The certificate at that
 * position is recorded in the removed list and dropped from the adapter. A Snackbar then offers an
 * undo that reverses both steps.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.ui.activities.user.adapters.CertificateInCourseListAdapter
import kotlin.jvm.internal.Ref

internal class AddNewCourseDeleteListener(
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
    private val listOfRemovedCertificates: MutableList<Certificate>,
    private val certificatesList: RecyclerView,
    private val fragment: CoursesFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {

        // Ignores a stale position, so with 2 selected certificates a position of 2 does nothing.
        if (listOfSelectedCertificate.element.size > position) {

            // The certificate is captured before removal so that the undo closure can still
            // restore it.
            val certificate = listOfSelectedCertificate.element[position]

            listOfRemovedCertificates.add(certificate)


            (certificatesList.adapter as CertificateInCourseListAdapter).removeItem(
                position
            )


            Snackbar.make(
                certificatesList,
                fragment.getString(R.string.item_has_been_removed_from_the_list),
                Snackbar.LENGTH_LONG
            )

                .setAction(fragment.getString(R.string.undo)) {

                    // Undo takes the certificate out of the removed list and puts it back in the
                    // adapter at the position it was taken from.
                    listOfRemovedCertificates.remove(certificate)




                    (certificatesList.adapter as CertificateInCourseListAdapter).restoreItem(
                        certificate,
                        position
                    )
                }.show()


        }
    }
}
