/*
 * Exposes the estimation repository to screens: the estimates query is taken once when the view
 * model is built, while insert, delete and deleteAll forward straight to the repository on the
 * caller's thread.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.repositories.EstimationRepository

class EstimationViewModel(estimationRepository: EstimationRepository) : ViewModel() {
    val estimates = estimationRepository.getAllEstimatesLive()
    /**
     * Hands back the Long that the repository insert returns.
     */
    val insert: (EstimationInfo) -> Long =
        { estimationInfo: EstimationInfo -> estimationRepository.insert(estimationInfo) }
    val delete: (EstimationInfo) -> Unit =
        { estimationInfo: EstimationInfo -> estimationRepository.delete(estimationInfo) }
    val deleteAll: () -> Unit = {
        estimationRepository.deleteAll()
    }
}
