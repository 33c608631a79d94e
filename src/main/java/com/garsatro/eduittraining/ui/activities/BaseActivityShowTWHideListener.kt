/*
 * Animation listener that hides the given layout by setting it to GONE once the animation ends.
 * Start and repeat events are ignored.
 */
package com.garsatro.eduittraining.ui.activities

import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout

class BaseActivityShowTWHideListener(
    private val technicalWorkLayout: RelativeLayout
) : Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {
        // nothing
    }

    override fun onAnimationEnd(p0: Animation?) {
        technicalWorkLayout.visibility = View.GONE
    }

    override fun onAnimationStart(p0: Animation?) {
        // nothing
    }
}
