/*
 * Adds certificate views to a course-details dialog each time the observed certificate list
 * arrives. A non-empty list is put in ascending id order and shown as views built by
 * CertificateDialogs, and an empty list hides the certificates section.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.view.View
import android.widget.LinearLayout

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.ui.activities.user.dialogs.CertificateDialogs

class CertificatesListHandler(
    private val dialogView: View,
    private val fragment: CoursesFragment
) : Function1<List<Certificate>, Unit> {

    override fun invoke(certificates: List<Certificate>) {

        val sortedCertificates = certificates
            .sortedByDescending { it.id }
            .toMutableList()

        // Reversing the descending sort gives ascending id order. For example, ids 5, 2, 9 become
        // 9, 5, 2 after the sort and 2, 5, 9 after the reverse.
        sortedCertificates.reverse()

        if (sortedCertificates.isNotEmpty()) {
            val certificate_value =
                dialogView.findViewById<LinearLayout>(R.id.certificates_value)
            // The page at index 3 is looked up once, and views are appended only when that page is
            // a CertificatesFragment. The !! here and on activityMain throw if either value is
            // null.
            val adapter = fragment.pageAdapterUser!!.getItem(3)
            sortedCertificates.forEach {
                if (adapter is CertificatesFragment) {
                    certificate_value.addView(
                        CertificateDialogs(
                            fragment.activityMain!!
                        )
                            .getViewFromShared(it)
                    )
                }
            }
        } else {
            dialogView.findViewById<LinearLayout>(R.id.certificates_layout).visibility = View.GONE
        }
    }
}
