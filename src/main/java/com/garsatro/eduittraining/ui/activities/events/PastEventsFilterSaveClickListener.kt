package com.garsatro.eduittraining.ui.activities.events

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

// Hands a save click in the Past events filter dialog to Events together with the dialog's widgets.
class PastEventsFilterSaveClickListener(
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

    override fun onClick(view: View) {
        // Identical to the upcoming events listener except for the Events handler it calls; keep both
        // argument lists in the same order when either changes.
        Events.onPastEventsFilterSaveClick(events, saveBtn, sortByNameAsc, sortByNameDesc, sortByDateAsc, sortByDateDesc, sortAll, langPl, langEn, typeExam, typeTraining, typeConference, typeMeetup, typeJobInterview, typeOther, alertDialog, fragment, view)
    }
}
