/*
 * Builds and shows a details dialog for one course, filling in the name, institution, optional
 * agenda, coach and date range. Certificates arrive later: the fragment's view model LiveData is
 * observed by a CertificatesListHandler that holds this same dialogView, so the certificate views
 * land in this dialog. The observer lasts until the fragment's view lifecycle ends or the dialog
 * view leaves its window, whichever comes first.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog

class ShareCourseDialogHandler(private val fragment: CoursesFragment) :
    Function1<Course, Unit> {

    override fun invoke(course: Course) {
        val dialogView =
            LayoutInflater.from(fragment.context).inflate(R.layout.layout_course_details, null)
        dialogView.findViewById<TextView>(R.id.name).text = course.nameOfCourse

        dialogView.findViewById<TextView>(R.id.name_of_institution_value).text =
            course.nameOfInstitution

        val agenda_layout = dialogView.findViewById<LinearLayout>(R.id.agenda_layout)

        // The agenda row is shown whenever the agenda is non-null, so an empty string still shows
        // an empty row.
        if (course.agenda != null) {
            dialogView.findViewById<TextView>(R.id.agenda_value).text = course.agenda
            agenda_layout.visibility = View.VISIBLE
        } else agenda_layout.visibility = View.GONE

        val coach_layout = dialogView.findViewById<LinearLayout>(R.id.coach_layout)

        // The coach row is hidden only when both names are null. Otherwise the present parts are
        // joined, so first name X with a null last name renders "X " and a null first name with
        // last name Y renders "Y".
        if (course.coachFirstName == null && course.coachLastName == null) {
            coach_layout.visibility = View.GONE
        } else {
            dialogView.findViewById<TextView>(R.id.coach_value).text =
                "${(if (course.coachFirstName != null) course.coachFirstName.plus(" ") else "")}${if (course.coachLastName != null) course.coachLastName else ""}"

            coach_layout.visibility = View.VISIBLE
        }

        // The end date is shown only when it is non-null, non-empty and the course is not flagged
        // as current. In every other case the currently string follows, so start S with currently
        // true renders "S - " and then that text.
        dialogView.findViewById<TextView>(R.id.date_value).text =
            "${course.dateStart}${
                (if (course.dateEnd != null && course.dateEnd != "" && !course.currently) " - ${course.dateEnd}" else " - ${fragment.requireContext().getText(
                    R.string.currently
                )}")
            }"

        // Bound to the fragment view's lifecycle and to this dialogView's window; certificates
        // fill this dialogView when data arrives.
        val certificates = fragment.userViewModel.getCertificateByCourseID(course.id)
        val certificatesObserver = Observer(CertificatesListHandler(dialogView, fragment))
        certificates.observe(fragment.viewLifecycleOwner, certificatesObserver)
        // On detach, the observer is removed and then this listener removes itself, so a closed
        // dialog stops taking certificate updates even while the fragment view is still alive.
        dialogView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                certificates.removeObserver(certificatesObserver)
                v.removeOnAttachStateChangeListener(this)
            }
        })

        CustomDialog(fragment.requireContext(), view = dialogView).showDialog()
    }
}
