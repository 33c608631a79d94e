/*
 * Opens the RSS screen with only the slider's parameters and no extra flag. The back stack is
 * updated the same way as in the other slider-based actions.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.rss.RSSActivity
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.UtilsBackParams

object BadgeOpenRssAction : (Activity, BackStackModel, Slider) -> Unit {

    override fun invoke(context: Activity, backStack: BackStackModel, slider: Slider) {
        // Nothing is appended here, so the RSS screen gets no "newRSS" flag, unlike
        // BadgeNewRssAction.
        var backParameter = UtilsBackParams().setParameters(slider)
        BackActionUtils().openActivityAndUpdateBackStack(RSSActivity::class.java, context, backStack, UtilsBackParams().getBackParameters(backStack, slider), backParameter)

    }

}
