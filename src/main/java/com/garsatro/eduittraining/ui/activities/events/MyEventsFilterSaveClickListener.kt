package com.garsatro.eduittraining.ui.activities.events

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

// Hands a save click in the My events filter dialog to Events together with the dialog's widgets.
class MyEventsFilterSaveClickListener(
    val events: Events,
    val saveBtn: TextView,
    val sortByNameAsc: RadioButton,
    val sortByNameDesc: RadioButton,
    val sortByDateAsc: RadioButton,
    val sortByDateDesc: RadioButton,
    val sortAll: RadioButton,
    val langPl: RadioButton,
    val langEn: RadioButton,
    val typeExam: CheckBox,
    val typeTraining: CheckBox,
    val typeConference: CheckBox,
    val typeMeetup: CheckBox,
    val typeJobInterview: CheckBox,
    val typeOther: CheckBox,
    val alertDialog: AlertDialog,
    val fragment: Fragment
) : View.OnClickListener {

    /**
     * The widget order must match onMyEventsFilterSaveClick. Same-typed buttons and boxes swapped by
     * position would compile silently, and the clicked view always comes last.
     */
    override fun onClick(view: View) {
        Events.onMyEventsFilterSaveClick(events, saveBtn, sortByNameAsc, sortByNameDesc, sortByDateAsc, sortByDateDesc, sortAll, langPl, langEn, typeExam, typeTraining, typeConference, typeMeetup, typeJobInterview, typeOther, alertDialog, fragment, view)
    }
}
