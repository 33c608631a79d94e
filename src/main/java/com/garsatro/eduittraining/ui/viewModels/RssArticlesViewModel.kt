/*
 * Holds the RSS article feed from RssArticlesRepository, requested once when the ViewModel is
 * created.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.repositories.RssArticlesRepository

class RssArticlesViewModel(rssArticlesRepository: RssArticlesRepository): ViewModel() {
    val rssFeed = rssArticlesRepository.getAllRssArticles()
}
