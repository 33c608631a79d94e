/*
 * Holds the exam list query made once at construction, plus a function that reruns the non-live
 * query on each call, on the caller's thread.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.repositories.ExamsRepository

class ExamListViewModel(examsRepository: ExamsRepository) : ViewModel() {
    val examInfoList = examsRepository.getAllExamsList()
    val getAllExamsListNotLive : () -> List<ExamInfo>? = {
        examsRepository.getAllExamsListNotLive()
    }
}
