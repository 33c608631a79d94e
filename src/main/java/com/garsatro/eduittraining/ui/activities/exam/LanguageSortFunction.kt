/*
 * Keeps exactly one language flag set on the shared ExamFilterModel to match the checked radio
 * button, then calls the supplied callback so the exam list is filtered again.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.widget.RadioButton

import com.garsatro.eduittraining.models.ExamFilterModel

internal class LanguageSortFunction(private val filterModel: ExamFilterModel,
                                    private val btnSortByLanguageAll: RadioButton,
                                    private val btnSortByLanguagePolish: RadioButton,
                                    private val btnSortByLanguageEnglish: RadioButton,
                                    private val funResultFilter: () -> Unit) : (Int) -> Unit {
    override fun invoke(checkedId: Int) {
        // All three flags are cleared first, so only the branch below sets a flag and an earlier
        // choice never stays on alongside the new one.
        filterModel.filterByLanguageAll = false
        filterModel.filterByLanguagePolish = false
        filterModel.filterByLanguageEnglish = false
        if (checkedId == btnSortByLanguageAll.id) {
            filterModel.filterByLanguageAll = true
        } else if (checkedId == btnSortByLanguagePolish.id) {
            filterModel.filterByLanguagePolish = true
        } else if (checkedId == btnSortByLanguageEnglish.id) {
            filterModel.filterByLanguageEnglish = true
        } else {
            // An id that matches none of the three buttons falls back to showing every language.
            filterModel.filterByLanguageAll = true
        }

        // Runs only after the model is updated, so the callback reads the new language choice.
        funResultFilter()
    }
}
