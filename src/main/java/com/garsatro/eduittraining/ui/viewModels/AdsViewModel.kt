/*
 * Forwards ad reads and writes to AdsRepository; liveAds is fetched once at construction, while
 * every other member is a function-typed property that calls the repository with its arguments
 * when invoked.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.ads.AdsInfo
import com.garsatro.eduittraining.repositories.AdsRepository

class AdsViewModel(
    adsRepository: AdsRepository
): ViewModel() {
    val liveAds: LiveData<List<AdsInfo>> = adsRepository.getAllAdsLive()
    /**
     * Call it as notLiveAds(); the list it returns is a snapshot and does not update like liveAds.
     */
    val notLiveAds : () -> List<AdsInfo> = { adsRepository.getAllNotLiveAds() }
    val deleteById: (Long) -> Unit = {id -> adsRepository.deleteById(id) }
    val update: (AdsInfo) -> Unit = { adsInfo -> adsRepository.update(adsInfo) }
    val insert: (AdsInfo) -> Unit = { adsInfo -> adsRepository.insert(adsInfo) }
    val delete: (AdsInfo) -> Unit = { adsInfo -> adsRepository.delete(adsInfo) }
    val deleteItems: (List<AdsInfo>) -> Unit = { ads -> adsRepository.deleteItems(ads) }
    val deleteAll: () -> Unit = { adsRepository.deleteAll() }
}
