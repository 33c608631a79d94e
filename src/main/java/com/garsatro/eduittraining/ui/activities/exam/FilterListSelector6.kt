package com.garsatro.eduittraining.ui.activities.exam

import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo

// Same key for every exam, so this sort step keeps the current order
internal object FilterListSelector6 : (ExamInfo) -> Comparable<*> {
    /**
     * The value itself does not matter. Only its being equal for every exam does.
     */
    override fun invoke(exam: ExamInfo): Comparable<*> = Int.MAX_VALUE
}
