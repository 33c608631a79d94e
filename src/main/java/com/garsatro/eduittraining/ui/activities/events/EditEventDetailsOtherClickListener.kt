package com.garsatro.eduittraining.ui.activities.events

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

// Hands a second kind of click in the event edit dialog to Events together with the dialog's widgets.
class EditEventDetailsOtherClickListener(
    val events: Events,
    val textView: TextView,
    val radioButton: RadioButton,
    val radioButton2: RadioButton,
    val radioButton3: RadioButton,
    val radioButton4: RadioButton,
    val radioButton5: RadioButton,
    val radioButton6: RadioButton,
    val radioButton7: RadioButton,
    val checkBox: CheckBox,
    val checkBox2: CheckBox,
    val checkBox3: CheckBox,
    val checkBox4: CheckBox,
    val checkBox5: CheckBox,
    val checkBox6: CheckBox,
    val alertDialog: AlertDialog,
    val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Identical to the edit listener except for the Events handler it calls; keep both
        // argument lists in the same order when either changes.
        Events.onEditEventDetailsOtherClick(events, textView, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, checkBox, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, alertDialog, fragment, view)
    }
}
