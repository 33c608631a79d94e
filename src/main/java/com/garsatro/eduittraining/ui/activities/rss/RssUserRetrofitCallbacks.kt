/*
 * Overrides UserRetrofit's result hooks for adding, changing and deleting RSS. On success, each
 * hook updates the local row through rssViewModel on a new thread and resets rss_edited to false.
 * A failed result changes nothing.
 */
package com.garsatro.eduittraining.ui.activities.rss

import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.models.AddOrChangeRssResponse
import com.garsatro.eduittraining.models.AddRssDataResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit

class RssUserRetrofitCallbacks (private val activity: RSSActivity) : UserRetrofit(activity) {

    override fun rssAdd(rss: Rss, response: AddOrChangeRssResponse?, isAdded: Boolean) {
        if (isAdded) {
            // A successful add with a null response, or with data that cannot be read, still
            // clears rss_edited without saving the server id.
            if (response!=null) {
                val data = response.getDataClass(
                    baseActivity, AddRssDataResponse::class.java
                )
                if (data != null) {
                    // The server id is stored and is_edited is cleared before the row is written
                    // back, so the saved row no longer counts as edited.
                    rss.idServer = data.id
                    rss.is_edited = false
                    // The database write runs on its own thread, and the preference is cleared
                    // right after the thread starts, without waiting for it.
                    Thread {
                        activity.rssViewModel.insertNotFixedRss(rss)
                    }.start()
                }
            }
            activity.preferenceManager.edit().putBoolean("rss_edited", false).apply()
        }
    }

    override fun rssChanged(rss: Rss, response: AddOrChangeRssResponse?, isChanged: Boolean) {
        if (isChanged){
            // Unlike rssAdd, this hook does not read the response; only is_edited changes before
            // the row is saved again.
            rss.is_edited = false
            Thread {
                activity.rssViewModel.insertNotFixedRss(rss)
            }.start()
            activity.preferenceManager.edit().putBoolean("rss_edited", false).apply()
        }
    }

    /**
     * Only a confirmed delete removes the local row; otherwise the row and rss_edited stay as they
     * are.
     */
    override fun rssDeleted(rss: Rss, deleted: Boolean) {
        if (deleted) {
            Thread {
                activity.rssViewModel.deleteNotFixedRss(rss)
            }.start()
            activity.preferenceManager.edit().putBoolean("rss_edited", false).apply()
        }
    }
}
