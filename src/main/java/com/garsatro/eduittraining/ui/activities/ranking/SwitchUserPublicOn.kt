/*
 * Action that switches the given SwitchCompat on; setting isChecked notifies its change listener
 * if the state changes.
 */
package com.garsatro.eduittraining.ui.activities.ranking

import androidx.appcompat.widget.SwitchCompat

internal class SwitchUserPublicOn(
    private val switchUserPublic: SwitchCompat
) : () -> Unit {
    override fun invoke() {
        switchUserPublic.isChecked = true
    }
}
