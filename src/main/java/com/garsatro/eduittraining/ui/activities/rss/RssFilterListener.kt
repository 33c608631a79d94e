/*
 * Applies a filter toggle on a new thread, updating either an added RSS or a fixed RSS depending
 * on isAdded.
 */
package com.garsatro.eduittraining.ui.activities.rss

import com.garsatro.eduittraining.database.rssdb.FixedRssDao
import com.garsatro.eduittraining.database.rssdb.RssDao
import com.garsatro.eduittraining.models.RssUrlFilter

internal class RssFilterListener (
    private val rssDao: RssDao,
    private val activity: RSSActivity,
    private val fixedRssDao: FixedRssDao
)
    : (RssUrlFilter) -> Unit {
    override fun invoke(rssUrlFilter: RssUrlFilter){
        // The DAO and network calls run off the calling thread, and nothing waits for this thread
        // to finish.
        Thread {
            // An added RSS is marked edited, inserted, flagged in preferences and sent to the
            // server; a fixed RSS only has its shown flag updated.
            if (rssUrlFilter.isAdded) {
                val rss = rssUrlFilter.thisRSS
                rss!!.shoving = rssUrlFilter.isShown
                rss.is_edited = true
                val idRss = rssDao.insert(rss)
                // The id returned by insert is copied back, so the object passed to changeRSS
                // carries it.
                rss.id = idRss
                // RssUserRetrofitCallbacks sets rss_edited back to false once an add, change or
                // delete succeeds.
                activity.preferenceManager.edit().putBoolean("rss_edited", true).apply()
                activity.userRetrofit.changeRSS(rss)
            } else {
                val fixedRss = rssUrlFilter.thisFixedRss
                fixedRss!!.shoving = rssUrlFilter.isShown
                fixedRssDao.update(fixedRss)
            }
        }.start()
    }
}
