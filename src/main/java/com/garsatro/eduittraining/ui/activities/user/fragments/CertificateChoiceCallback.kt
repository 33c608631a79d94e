/*
 * Builds the certificate-picker dialog once the available certificates arrive. The candidates are
 * the incoming certificates, plus removed ones whose id is not already among them, minus any
 * certificate whose id is already selected. It also sets the add-new button to create a
 * certificate and close the dialog. The picker opens only when btnClick is set, and the flag is
 * cleared on use so a later delivery does not reopen it. With no candidates it goes straight to
 * creating a certificate.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.AlertDialog
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.ui.activities.user.adapters.CertificatesListAdapter
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import kotlin.jvm.internal.Ref

internal class CertificateChoiceCallback(
    private val listOfRemovedCertificates: MutableList<Certificate>,
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
    private val addNewCertificateButton: ImageButton,
    private val btnClick: Ref.BooleanRef,
    private val fragment: CoursesFragment,
    private val choiceCertificatesList: RecyclerView,
    private val alertDialogChoiceCertificate: AlertDialog,
    private val nameOfCourse: DelayAutoCompleteTextView,
    private val nameOfInstitutionEdittext: DelayAutoCompleteTextView,
    private val listenerDelete: (Int) -> Unit,
    private val certificatesList: RecyclerView
) : (List<Certificate>) -> Unit {

    override fun invoke(certificates: List<Certificate>) {

        // Copying means the adds and removes below never change the caller's list.
        val listToReturn = certificates.toMutableList()

        // Matching is by id, so a removed certificate whose id matches an incoming one is not
        // added twice.
        listOfRemovedCertificates.forEach { c ->
            if (listToReturn.find { it.id == c.id } == null) {
                listToReturn.add(c)
            }
        }

        // For example, incoming ids 1 and 2, removed id 3 and selected id 2 leave the choices 1
        // and 3.
        listOfSelectedCertificate.element.forEach { c ->

            listToReturn.find { it.id == c.id }?.let { c2 ->

                listToReturn.remove(c2)
            }
        }


        val createCertificate = CreateCertificateAction(
            fragment = fragment,
            nameOfCourse = nameOfCourse,
            nameOfInstitutionEdittext = nameOfInstitutionEdittext,
            listOfSelectedCertificate = listOfSelectedCertificate,
            listenerDelete = listenerDelete,
            certificatesList = certificatesList
        )


        // Each call replaces the listener, so the button runs the most recently built create
        // action.
        addNewCertificateButton.setOnClickListener {

            createCertificate()

            // The dialog is cancelled after a 200 ms pause on a background thread, and the cancel
            // is posted back to the UI thread because dialog calls must run there.
            Thread {

                Thread.sleep(200)

                fragment.requireActivity().runOnUiThread {

                    alertDialogChoiceCertificate.cancel()
                }

            }.start()

        }


        if (btnClick.element) {
            btnClick.element = false

            // An empty candidate list skips the dialog entirely.
            if (listToReturn.isEmpty()) {

                createCertificate()

            } else {

                val choiceCetrtificateClick = CertificateSelectedListener(
                    listOfCertificatesToSelect = listToReturn,
                    listOfSelectedCertificate = listOfSelectedCertificate,
                    listOfRemovedCertificates = listOfRemovedCertificates,
                    alertDialogChoiceCertificate = alertDialogChoiceCertificate,
                    fragment = fragment,
                    listenerDelete = listenerDelete,
                    certificatesList = certificatesList
                )

                // Each opening gets a fresh adapter over the computed candidates, and clicks on it
                // go to CertificateSelectedListener.
                choiceCertificatesList.adapter = CertificatesListAdapter(
                    context = fragment.requireContext(),
                    certificatesList = listToReturn,
                    listenerClick = choiceCetrtificateClick
                )

                alertDialogChoiceCertificate.show()
            }
        }
    }
}
