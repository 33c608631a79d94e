/*
 * Gives each exam its time as an Int, so a sort by this key runs from shortest to longest.
 */
package com.garsatro.eduittraining.ui.activities.exam

import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo

internal object FilterListSelector16 : (ExamInfo) -> Comparable<*> {
    override fun invoke(exam: ExamInfo): Comparable<*> = exam.time.toInt()
}
