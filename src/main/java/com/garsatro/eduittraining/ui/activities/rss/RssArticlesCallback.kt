/*
 * Rebuilds the activity's articlesList with one article per link, then calls setAdapterToList only
 * until a non-empty list has been shown once.
 */
package com.garsatro.eduittraining.ui.activities.rss

import com.garsatro.eduittraining.database.rssdb.article.Article

internal class RssArticlesCallback (private val activity: RSSActivity) : (List<Article>?) -> Unit {
    override fun invoke(p1: List<Article>?){
        activity.articlesList = ArrayList()
        // Keep only the first article for each link
        val res = p1!!.groupBy { it.link }
        for (list in res.values){
            activity.articlesList.add(list[0])
        }
        try {
            if (!activity.refreshed) {
                activity.setAdapterToList(activity.articlesList)
                // An empty list leaves refreshed false, so a later callback can still set the
                // adapter.
                if (activity.articlesList.isNotEmpty()) {
                    activity.refreshed = true
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
