/*
 * Opens the exam list for one exam chosen by number. The exam's string is added to the slider's
 * parameters, and the move is recorded on the back stack.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.exam.ExamListActivity
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.UtilsBackParams
import com.garsatro.eduittraining.utils.constants.AchievementsConstants

/**
 * Each instance is bound to the exam number given at construction.
 */
class BadgeExamAction(val numExam: Int) : (Activity, BackStackModel, Slider) -> Unit {

    override fun invoke(context: Activity, backStack: BackStackModel, slider: Slider) {
        var backParameter = UtilsBackParams().setParameters(slider)
        // Sends the text of the string resource that getExamId picks for numExam, read through the
        // activity.
        backParameter.add(BackParameterModel().setName("exam").setValue(context.getString(AchievementsConstants.getExamId(numExam))))
        BackActionUtils().openActivityAndUpdateBackStack(ExamListActivity::class.java, context, backStack, UtilsBackParams().getBackParameters(backStack, slider), backParameter)
    }

}
