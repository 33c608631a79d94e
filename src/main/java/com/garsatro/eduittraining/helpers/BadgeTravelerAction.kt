/*
 * Opens the user screen with a "traveler" flag. The slider's parameters are passed along, and the
 * move is recorded on the back stack.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.UtilsBackParams

object BadgeTravelerAction : (Activity, BackStackModel, Slider) -> Unit {

    override fun invoke(context: Activity, backStack: BackStackModel, slider: Slider) {
        val backParameter = UtilsBackParams().setParameters(slider)
        // The flag is appended after the slider's own entries, so it reaches the next screen in
        // the same list.
        backParameter.add(BackParameterModel().setName("traveler").setBoolValue(true))
        // The back parameters are built fresh from the back stack and the slider, separate from
        // the forward list above.
        BackActionUtils().openActivityAndUpdateBackStack(UserActivity::class.java, context, backStack, UtilsBackParams().getBackParameters(backStack, slider), backParameter)
    }

}
