/*
 * Exposes ranking storage to the UI as function-typed properties, each forwarding its argument
 * unchanged to the RankingRepository given at construction; the repository is captured by the
 * lambdas rather than kept as a field.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.ranking.RankingPerson
import com.garsatro.eduittraining.repositories.RankingRepository

class RankingViewModel(rankingRepository: RankingRepository):ViewModel() {
    /**
     * Each call asks the repository again for a LiveData, so callers should keep and observe the
     * instance they get.
     */
    val getAllRankingPersons: (Boolean) -> LiveData<List<RankingPerson>> = { rankingRepository.getAllRankingPersons(it) }
    val getAllRankingPersonsNotLive: () -> List<RankingPerson> = { rankingRepository.getAllRankingPersonsNotLive() }
    val getRankingPerson: (Int) -> RankingPerson? = { rankingRepository.getRankingPerson(it) }
    val deleteById: (Long) -> Unit = { rankingRepository.deleteById(it) }
    val delete: (RankingPerson) -> Unit = { rankingRepository.delete(it) }
    /**
     * Hands back the Long the repository insert returns.
     */
    val insert: (RankingPerson) -> Long = { rankingRepository.insert(it) }
    val insertList: (List<RankingPerson>) -> Unit = { rankingRepository.insertList(it) }
    val deleteAll: (Boolean) -> Unit = { rankingRepository.deleteAll(it) }

}
