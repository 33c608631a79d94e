/*
 * Starts the given exam with its bought product through the activity.
 */
package com.garsatro.eduittraining.ui.activities.exam

import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo

internal class StartExamAction(private val activity: ExamListActivity,
    private val exam: ExamInfo,
    private val examProduct: BoughtProduct) : Function0<Unit> {

    override fun invoke() {

        activity.startExam(exam, examProduct)

        // The dialog is closed after the exam starts, and nothing happens if the activity holds no
        // dialog.
        activity.alertDialog?.dismiss()
    }
}
