/*
 * Shows the specialization text field only while the spinner is at position 11, and hides it
 * without keeping its space for any other choice.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.view.View
import android.widget.AdapterView
import android.widget.EditText

class SpecializationSpinnerListener(
    val specializationEdittext: EditText
): AdapterView.OnItemSelectedListener {
    /**
     * With nothing selected, the field keeps whatever visibility it already had.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if(position == 11) {
            specializationEdittext.visibility = View.VISIBLE
        } else {
            specializationEdittext.visibility = View.GONE
        }
    }

}
