/*
 * Serves exam history to screens through two queries read once at construction, plus function
 * properties for a blocking lookup, an insert and a delete.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.repositories.ExamsRepository

class ExamHistoryViewModel(examsRepository : ExamsRepository) : ViewModel() {
    /**
     * The repository is asked with null as its argument, and the result is kept for the view
     * model's lifetime.
     */
    val examHistoryList = examsRepository.getExamHistoryList(null)
    val examListNotLive: (Long) -> List<ExamHistory>? = {
        examsRepository.examHistoryDao.getHistoryData(it)
    }
    val insertExam: (ExamHistory) -> Long? = { examHistory ->
        examsRepository.insertHistoryItem(examHistory)
    }
    val getExamHistoryExamInfoList = examsRepository.getExamHistoryExamInfoList()

    val deleteExamHistory: (Long) -> Unit = {
        examsRepository.examHistoryDao.delete(it)
    }
}
