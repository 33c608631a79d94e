/*
 * Exposes a repository's fixed and non-fixed feed data and its write operations to the UI. The
 * LiveData fields are obtained once, when the view model is built. Each function-typed field
 * forwards a call straight to the repository, so callers invoke them like methods.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.rssdb.FixedRss
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.models.MixedRSS
import com.garsatro.eduittraining.repositories.RssRepository

/**
 * The repository is not kept as a property; only the field initializers and lambdas below capture
 * it.
 */
class RssViewModel(
    rssRepository: RssRepository
) : ViewModel() {
    //fixedRSS
    val getFixedRss: LiveData<List<FixedRss>> = rssRepository.getFixedRss()

    //return all rss in mixed RSS data class
    val getAllMixedRSSNotLive: () -> List<MixedRSS> = rssRepository::getAllMixedRSSNotLive
    /**
     * Unlike the NotLive function above, which returns one list per call, this is observed for
     * changes.
     */
    val getAllMixedRSS: LiveData<List<MixedRSS>> = rssRepository.getAllMixedRSS()

    val insertFixedRss: (FixedRss) -> Unit = { rss ->
        rssRepository.insertFixedRss(rss)
    }
    val deleteFixedRss: (FixedRss) -> Unit = { fixedRss ->
        rssRepository.deleteFixedRss(fixedRss)
    }

    val getRssNotLive: () -> List<FixedRss> = rssRepository::getAllRssNotLive

    //non fixedRSS
    val getNotFixedRss: LiveData<List<Rss>> = rssRepository.getRss()
    val getNotFixedRssNotLive: () -> List<Rss> = rssRepository::getNotFixedRssNotLive
    val getNotFixedRssById: (showNotificationID: Int) -> Unit = rssRepository::getRssById

    /**
     * return the id of insert operation
     */
    val insertNotFixedRss: (Rss) -> Long = rssRepository::insertRss
    /**
     * Unlike the single insert, no ids are returned for the list.
     */
    val insertNotFixedRssList: (List<Rss>) -> Unit = rssRepository::insertRssList

    val deleteNotFixedRss: (Rss) -> Unit = { rss -> rssRepository.deleteRss(rss) }
    /**
     * Passes the whole list to deleteRss in one call.
     */
    val deleteItems: (List<Rss>) -> Unit = { rss -> rssRepository.deleteRss(rss) }
    val deleteNotFixedRssById: (Int) -> Unit = { id -> rssRepository.deleteRssById(id) }
    val deleteAllNotFixedRss: () -> Unit = rssRepository::deleteAllNotFixedRss
}
