/*
 * A no-argument function object that starts animDown on the layout each time it is invoked, which
 * matches the startDownAnim parameter type.
 */
package com.garsatro.eduittraining.ui.activities

import android.view.animation.Animation
import android.widget.RelativeLayout

internal class BaseActivityStartDownAnim(
    private val technicalWorkLayout: RelativeLayout,
    private val animDown: Animation
) : () -> Unit {
    override fun invoke() {
        technicalWorkLayout.startAnimation(animDown)
    }

}
