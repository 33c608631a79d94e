/*
 * Sets the shared clickOk flag to true, and every holder of the same reference sees the change.
 */
package com.garsatro.eduittraining.ui.activities.exam

import kotlin.jvm.internal.Ref

internal class SnackBarClickAction(private val clickOk: Ref.BooleanRef) : Function0<Unit> {
    override fun invoke() {
        clickOk.element = true
    }
}
