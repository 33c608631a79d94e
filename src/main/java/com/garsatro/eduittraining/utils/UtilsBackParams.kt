package com.garsatro.eduittraining.utils

import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.utils.slider.Slider

/**
 * Back-stack parameters shared by the navigation helpers: the only state carried between screens
 * is the slider's "sliderIsOn" flag.
 */
class UtilsBackParams {

    /**
     * Copies the last entry's parameters except "sliderIsOn", then appends the current slider
     * state, so the entry always carries exactly one "sliderIsOn" value.
     */
    fun getBackParameters(backStackModel: BackStackModel, slider: Slider): ArrayList<BackParameterModel> {
        val backParameters = ArrayList<BackParameterModel>()
        val lastBackModel = backStackModel.backModels[backStackModel.backModels.size - 1]
        // An entry added without parameters (lateinit, never set) contributes none.
        try {
            backParameters.addAll(lastBackModel.parameters.filter { it.name != "sliderIsOn" })
        } catch (e: UninitializedPropertyAccessException) {
        }
        backParameters.addAll(setParameters(slider))
        return backParameters
    }

    /**
     * The opened screen receives only the current slider state.
     */
    fun setParameters(slider: Slider): ArrayList<BackParameterModel> {
        val parameters = ArrayList<BackParameterModel>()
        val sliderOnParam = BackParameterModel()
        sliderOnParam.boolValue = slider.sliderIsOn()
        sliderOnParam.name = "sliderIsOn"
        parameters.add(sliderOnParam)
        return parameters
    }
}
