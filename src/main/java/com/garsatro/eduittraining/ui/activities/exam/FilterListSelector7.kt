/*
 * A sort key for exams: the question count converted with toInt, so exams compare by size.
 */
package com.garsatro.eduittraining.ui.activities.exam

import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo

internal object FilterListSelector7 : (ExamInfo) -> Comparable<*> {
    override fun invoke(exam: ExamInfo): Comparable<*> = exam.numberOfQuestions.toInt()
}
