/*
 * Opens the registration screen with a "log_in" flag, passing the slider's parameters and updating
 * the back stack through BackActionUtils.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.UtilsBackParams

object BadgeProUserAction : (Activity, BackStackModel, Slider) -> Unit {

    override fun invoke(context: Activity, backStack: BackStackModel, slider: Slider) {
        val backParameter = UtilsBackParams().setParameters(slider)
        // The flag goes after the slider's own entries in the list handed to the next screen.
        backParameter.add(BackParameterModel().setName("log_in").setBoolValue(true))
        // The back parameters are built fresh from the back stack and the slider, apart from the
        // forward list above.
        BackActionUtils().openActivityAndUpdateBackStack(Registration::class.java, context, backStack, UtilsBackParams().getBackParameters(backStack, slider), backParameter)
    }

}
