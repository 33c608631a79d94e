/*
 * Hands each mixed RSS list to refreshRssArticle as a new mutable list, with null staying null,
 * and always passes true.
 */
package com.garsatro.eduittraining.ui.activities.rss

import com.garsatro.eduittraining.models.MixedRSS

internal class MixedRssCallback (private val activity: RSSActivity) : (List<MixedRSS>?) -> Unit {
    override fun invoke(p1: List<MixedRSS>?){
        activity.refreshRssArticle(p1?.toMutableList(), true)
    }
}
