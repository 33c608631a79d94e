/*
 * Handles clicks on the course dialog's save button by passing every captured view, the course
 * being edited (null when none), the dialog and both certificate list holders, plus the clicked
 * view, to CoursesFragment.saveCourseClick.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import kotlin.jvm.internal.Ref

/**
 * The fields follow the argument order of saveCourseClick, so a change to that method's signature
 * must be matched here.
 */
class CoursesFragmentSaveClickListener (
    private val courseNameView: DelayAutoCompleteTextView,
    private val institutionNameView: DelayAutoCompleteTextView,
    private val firstEditText: EditText,
    private val fragment: CoursesFragment,
    private val secondEditText: EditText,
    private val checkBox: CheckBox,
    private val thirdEditText: EditText,
    private val fourthEditText: EditText,
    private val course: Course?,
    private val fifthEditText: EditText,
    private val alertDialog: AlertDialog,
    private val listOfCertificatesInDB: Ref.ObjectRef<MutableList<Certificate>>,
    private val listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The Ref holders are passed rather than their lists, so saveCourseClick sees whatever
        // list the load and selection callbacks put in them before the click.
        CoursesFragment.saveCourseClick(
            courseNameView,
            institutionNameView,
            firstEditText,
            fragment,
            secondEditText,
            checkBox,
            thirdEditText,
            fourthEditText,
            course,
            fifthEditText,
            alertDialog,
            listOfCertificatesInDB,
            listOfSelectedCertificate,
            v
        )
    }
}
