/*
 * Makes the given layout visible as its animation starts. When the animation ends, it passes
 * startDownAnim to the activity's threadListener instead of running it here, so the activity
 * decides when the follow-up runs.
 */
package com.garsatro.eduittraining.ui.activities

import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout

class BaseActivityShowTWListener(
    private val technicalWorkLayout: RelativeLayout,
    private val baseActivity: BaseActivity,
    private val startDownAnim: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {
        // nothing
    }

    override fun onAnimationEnd(p0: Animation?) {
        baseActivity.threadListener(startDownAnim)
    }

    override fun onAnimationStart(p0: Animation?) {
        technicalWorkLayout.visibility = View.VISIBLE
    }
}
