/*
 * Opens the events screen with an "event" flag. The slider's parameters are carried over, and the
 * back stack is updated through BackActionUtils.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.UtilsBackParams

object BadgesEventsBadgeAction : (Activity, BackStackModel, Slider) -> Unit {

    override fun invoke(context: Activity, backStack: BackStackModel, slider: Slider) {
        val backParameter = UtilsBackParams().setParameters(slider)
        // Appended after the slider's entries, so the events screen sees this flag alongside them.
        backParameter.add(BackParameterModel().setName("event").setBoolValue(true))
        // The back parameters come from a separate call on the back stack and the slider, not from
        // the list built above.
        BackActionUtils().openActivityAndUpdateBackStack(Events::class.java, context, backStack, UtilsBackParams().getBackParameters(backStack, slider), backParameter)
    }

}
