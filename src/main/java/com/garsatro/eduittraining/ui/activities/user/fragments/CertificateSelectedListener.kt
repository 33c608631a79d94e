package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.database.userdb.Certificate
import kotlin.jvm.internal.Ref

/**
 *
 * @param listOfCertificatesToSelect from this list
user should select one certificate
 *
 * @param listOfSelectedCertificate selected certificate is added to this list
 *
 * @param listOfRemovedCertificates selected certificate is removed from this list
 *
 * @param alertDialogChoiceCertificate it is dialog which show certificate list to
user, cancelled after selection
 *
 */
internal class CertificateSelectedListener(
    private val listOfCertificatesToSelect: MutableList<Certificate>,
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
    private val listOfRemovedCertificates: MutableList<Certificate>,
    private val alertDialogChoiceCertificate: AlertDialog,
    private val fragment: CoursesFragment,
    private val listenerDelete: (Int) -> Unit,
    private val certificatesList: RecyclerView
) : Function1<Int, Unit> {
    /**
     * Position must index listOfCertificatesToSelect, or the lookup throws.
     */
    override fun invoke(position: Int) {
        val certificate = listOfCertificatesToSelect[position]
        // There is no duplicate check. Picking the same certificate twice lists it twice.
        listOfSelectedCertificate.element.add(certificate)
        // Removal uses equality and does nothing if the certificate is absent.
        listOfRemovedCertificates.remove(certificate)

        // The adapter is rebuilt before the dialog closes so the list already shows the pick.
        CoursesFragment.addNewCourseSetAdapter(
            fragment,
            listOfSelectedCertificate, listenerDelete, certificatesList
        )
        alertDialogChoiceCertificate.cancel()
    }
}
