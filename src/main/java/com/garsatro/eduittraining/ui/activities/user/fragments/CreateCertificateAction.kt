/*
 * Starts creating a certificate from the course dialog, using the typed course and institution
 * names. A CreatedCertificateListener sends the result back into the shared selection. Any
 * exception on the way is reported with a toast.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import com.garsatro.eduittraining.utils.ViewUtils
import kotlin.jvm.internal.Ref

internal class CreateCertificateAction(
    private val fragment: CoursesFragment,
    private val nameOfCourse: DelayAutoCompleteTextView,
    private val nameOfInstitutionEdittext: DelayAutoCompleteTextView,
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
    private val listenerDelete: (Int) -> Unit,
    private val certificatesList: RecyclerView
) :  Function0<Unit> {
    override fun invoke() {
        // Built before the call, so the new certificate is added to the same selection holder and
        // refreshes the same RecyclerView.
        val certificatesCreatedListener = CreatedCertificateListener(
            listOfSelectedCertificate,
            fragment,
            listenerDelete,
            certificatesList
        )

        try {
            // The !! throws when certificatesFragment is null, and the catch below handles that.
            // The texts are read at invocation, so they match the current input.
            fragment.certificatesFragment!!.createCertificateFromCourses(
                certificatesCreatedListener,
                nameOfCourse.text.toString(),
                nameOfInstitutionEdittext.text.toString()
            )
        } catch (e: Exception) {
            // Every exception type ends here and shows the same toast text.
            ViewUtils(fragment.requireActivity())
                .showToast(fragment.requireContext().getString(R.string.certificate_list_is_empty))
        }
    }
}
