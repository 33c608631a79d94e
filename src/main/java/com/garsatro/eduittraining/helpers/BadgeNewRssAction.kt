/*
 * Opens the RSS screen with a "newRSS" flag set. The slider's parameters are carried over, and the
 * back stack is updated with parameters derived from it and the slider.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.rss.RSSActivity
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.UtilsBackParams

object BadgeNewRssAction : (Activity, BackStackModel, Slider) -> Unit {

    override fun invoke(context: Activity, backStack: BackStackModel, slider: Slider) {
        var backParameter = UtilsBackParams().setParameters(slider)
        // The flag is added to the slider's list before the call, so the RSS screen receives it
        // together with those entries.
        backParameter.add(BackParameterModel().setName("newRSS").setBoolValue(true))
        BackActionUtils().openActivityAndUpdateBackStack(RSSActivity::class.java, context, backStack, UtilsBackParams().getBackParameters(backStack, slider), backParameter)
    }

}
