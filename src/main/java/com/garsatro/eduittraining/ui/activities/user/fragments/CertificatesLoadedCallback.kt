/*
 * Takes the certificates loaded from the database for a course and keeps a separate copy of them
 * as the database snapshot. It then merges them into the shared selection, regroups the selection
 * by id and redraws the certificate RecyclerView. Both lists sit in Ref.ObjectRef holders, so the
 * callback can swap the list object that the other listeners read.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.database.userdb.Certificate
import kotlin.jvm.internal.Ref

internal class CertificatesLoadedCallback(
    private val listOfCertificatesInDB: Ref.ObjectRef<MutableList<Certificate>>,
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
    private val fragment: CoursesFragment,
    private val listenerDelete: (Int) -> Unit,
    private val certificatesList: RecyclerView
) : Function1<MutableList<Certificate>, Unit> {
    override fun invoke(certificatesInDb: MutableList<Certificate>) {
        // toMutableList makes a new list, so later edits to the selection leave this snapshot
        // unchanged.
        listOfCertificatesInDB.element = certificatesInDb.toMutableList()

        listOfSelectedCertificate.element.addAll(certificatesInDb)

        val granulateListOfSelectedCertificate = mutableListOf<Certificate>()

        // groupBy keeps ids in first-seen order and keeps every entry, so [A(1), B(2), C(1)]
        // becomes [A, C, B].
        listOfSelectedCertificate.element.groupBy { it.id }.forEach {
            granulateListOfSelectedCertificate.addAll(it.value)
        }

        // The old list object is emptied before the ref is pointed at the regrouped list.
        listOfSelectedCertificate.element.clear()
        listOfSelectedCertificate.element = granulateListOfSelectedCertificate

        CoursesFragment.addNewCourseSetAdapter(
            fragment,
            listOfSelectedCertificate,
            listenerDelete,
            certificatesList
        )
    }
}
