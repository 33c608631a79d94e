/*
 * Puts the notification settings into a read-only state. The four checkboxes and the switch stop
 * taking clicks and are dimmed to half opacity, and the save button is removed. It runs as a
 * no-argument function.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

class NotificationChecklistDisabler(
    private val chek1: CheckBox,
    private val chek2: CheckBox,
    private val chek3: CheckBox,
    private val chek4: CheckBox,
    private val notificationSwitch: SwitchCompat,
    private val saveButton: TextView
) : Function0<Unit> {
    override fun invoke(){
        chek1.isClickable = false
        chek1.alpha = 0.5f
        chek2.isClickable = false
        chek2.alpha = 0.5f
        chek3.isClickable = false
        chek3.alpha = 0.5f
        chek4.isClickable = false
        chek4.alpha = 0.5f
        notificationSwitch.isClickable = false
        notificationSwitch.alpha = 0.5f
        // GONE rather than INVISIBLE, so the button also gives up its space in the layout.
        saveButton.visibility = View.GONE
    }
}
