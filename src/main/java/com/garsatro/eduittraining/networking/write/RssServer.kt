/*
 * Brings the locally stored non-fixed RSS sources in line with a list from the server. getRss runs
 * on a new thread and matches response items to stored rows by idServer, keeping each row's local
 * id and filterId. It writes only new or changed rows and deletes the rows the server no longer
 * lists. It then saves the update time and clears the rss_edited flag. saveRsses inserts a
 * received list without comparing it to stored rows.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.RssResponse
import com.garsatro.eduittraining.models.RssResponseData
import com.garsatro.eduittraining.ui.activities.BaseActivity

class RssServer(val activity: Activity) {
    var baseActivity = (activity as BaseActivity)

    val changePreference: () -> Unit = {
        (activity as BaseActivity).preferenceManager.edit().putBoolean("rss_edited", false).apply()
    }

    fun getRss(body: RssResponse, rssChange: ChangedAreas?) {
        Thread {
            val data: Array<RssResponseData>? = body.getDataClass(
                baseActivity,
                Array<RssResponseData>::class.java
            )

            val rssDbList =
                baseActivity.rssViewModel.getNotFixedRssNotLive() as MutableList<Rss>
            val newList = mutableListOf<Rss>()

            data?.forEachIndexed { index, rssResponse ->
                val newRss = Rss(
                    0,
                    rssResponse.id,
                    rssResponse.url,
                    rssResponse.name,
                    rssDbList.firstOrNull { it.idServer == rssResponse.id }?.filterId ?: (System.currentTimeMillis() + index),
                    rssResponse.show,
                    false,
                    false
                )
                rssDbList.firstOrNull { it.idServer ==  newRss.idServer}?.also { oldRss ->
                    if (
                        newRss.name != oldRss.name
                        || newRss.url != oldRss.url
                        || newRss.filterId != oldRss.filterId
                        || newRss.shoving != oldRss.shoving
                        || oldRss.isDelete
                    ) {
                        // Reusing the stored id makes the insert target the existing row instead
                        // of adding another; a row marked isDelete is rewritten with both flags
                        // false.
                        newRss.id = oldRss.id
                        newList.add(newRss)
                    }
                    rssDbList.remove(oldRss)
                }?: run {
                    newList.add(newRss)
                }
            }

            // A null decode result leaves every stored non-fixed row in the list, so all of them
            // are deleted.
            baseActivity.rssViewModel.deleteItems(rssDbList)
            baseActivity.rssViewModel.insertNotFixedRssList(newList)

            setTimeOfUpdate(rssChange?.time)
            changePreference()
        }.start()
    }

    fun setTimeOfUpdate(time: Long? = null) {
        // A missing time is stored as 0.
        baseActivity.preferenceManager.edit().putLong("rss_time", time ?: 0).apply()
    }

    fun saveRsses(data: Array<RssResponseData>) {
        Thread {
            data.forEachIndexed { index, it ->
                baseActivity.rssViewModel.insertNotFixedRss(
                    Rss(
                        0,
                        it.id,
                        it.url,
                        it.name,
                        System.currentTimeMillis() + index,
                        it.show,
                        false,
                        false
                    )
                )
            }
        }.start()
    }

    fun checkChangeList() {
    }
}
