/*
 * Turns a checked radio-button id into one sort flag on the shared ExamFilterModel, then calls the
 * supplied callback so the list is sorted again. The eight sort flags are cleared and exactly one
 * is set, with ascending name as the default. No button is passed for ascending name, so it is
 * chosen only by falling through every comparison below.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.widget.RadioButton

import com.garsatro.eduittraining.models.ExamFilterModel

internal class SortButtonsFunction(private val filterModel: ExamFilterModel,
                                   private val btnSortByNameDES: RadioButton,
                                   private val btnSortByNumberASC: RadioButton,
                                   private val btnSortByNumberDES: RadioButton,
                                   private val btnSortByTimeASC: RadioButton,
                                   private val btnSortByTimeDES: RadioButton,
                                   private val btnSortByPopularityASC: RadioButton,
                                   private val sortByPayment: RadioButton,
                                   private val funResultFilter: () -> Unit) : (Int) -> Unit {
    override fun invoke(checkedId: Int) {
        // All eight flags are reset before the match. Otherwise the previous sort would stay true
        // together with the new one.
        filterModel.sortByNameASC = false
        filterModel.sortByNameDES = false
        filterModel.sortByNumberASC = false
        filterModel.sortByNumberDES = false
        filterModel.sortByTimeASC = false
        filterModel.sortByTimeDES = false
        filterModel.sortByPopularityASC = false
        filterModel.sortByPaymentData = false
        // Ids are compared in order and the first match wins. Each button has its own id, so the
        // order matters only if two buttons share one.
        if (checkedId == btnSortByNameDES.id) {
            filterModel.sortByNameDES = true
        } else if (checkedId == btnSortByNumberASC.id) {
            filterModel.sortByNumberASC = true
        } else if (checkedId == btnSortByNumberDES.id) {
            filterModel.sortByNumberDES = true
        } else if (checkedId == btnSortByTimeASC.id) {
            filterModel.sortByTimeASC = true
        } else if (checkedId == btnSortByTimeDES.id) {
            filterModel.sortByTimeDES = true
        } else if (checkedId == btnSortByPopularityASC.id) {
            filterModel.sortByPopularityASC = true
        } else if (checkedId == sortByPayment.id) {
            filterModel.sortByPaymentData = true
        } else {
            // Any unmatched id, including one from a button that was not passed in, sorts by name
            // ascending.
            filterModel.sortByNameASC = true
        }

        // Called after exactly one flag is true, so the callback sees a single sort choice.
        funResultFilter()
    }
}
