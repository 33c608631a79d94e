/*
 * Keeps the local page table in step with the server's website list, in both directions.
 * getWebSites pulls: on a background thread it writes server entries that differ locally, deletes
 * local pages the server no longer lists, then stores the change time and clears the
 * "website_edited" flag. checkChangeList pushes: it sends deletes, adds and changes for pages
 * whose lastChangeTime is newer than the stored "website_time". The anonymous UserRetrofit
 * callbacks count replies down, and the flag is cleared at zero. saveWebsites inserts pages
 * without comparing them first.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.models.AddOrChangeWebSiteResponse
import com.garsatro.eduittraining.models.AddWebSiteDataResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.WebSiteResponse
import com.garsatro.eduittraining.models.WebSiteResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper
import java.util.concurrent.atomic.AtomicInteger

class WebSiteServer(val activity: Activity) {
    /**
     * The cast throws ClassCastException unless the activity is a BaseActivity.
     */
    var baseActivity: BaseActivity = activity as BaseActivity

    /**
     * Called at the end of a pull and when the push counter reaches zero.
     */
    val changePreference: () -> Unit = { (activity as BaseActivity)
        .preferenceManager.edit().putBoolean("website_edited", false).apply() }

    fun getWebSites(body: WebSiteResponse, websiteChange: ChangedAreas?) {
        Thread {
            val webSites = body.getDataClass(
                baseActivity,
                Array<WebSiteResponseData>::class.java
            )
            // The list is mutable so matched pages can be removed; whatever is left after the loop
            // is treated as gone from the server.
            val networkPages =
                baseActivity.userViewModel.getAllPagesNotLive() as MutableList<Page>
            webSites?.forEach { webSite ->
                val page = Page(
                    idUser = UserHelper(baseActivity).userId,
                    idServer = webSite.id,
                    nameOfPage = webSite.name,
                    urlOfPage = webSite.url
                )
                val pageFinded = (networkPages).find {
                    it.idServer == page.idServer
                }
                if (pageFinded != null) {
                    // A matching page is written only if its name or URL differs or it is flagged
                    // deleted, so unchanged pages cause no write.
                    if ((page.nameOfPage != pageFinded.nameOfPage) ||
                        (page.urlOfPage != pageFinded.urlOfPage) ||
                        pageFinded.isDelete
                    ) {
                        // The server copy takes the local row's id, so the write targets that row
                        // rather than adding a second one.
                        page.id = pageFinded.id
                        baseActivity.userViewModel.insertPage(page)
                    }
                    // Removing the match keeps it out of the deletion pass below; a second server
                    // entry with the same id finds no match and is inserted as new.
                    networkPages.remove(pageFinded)
                } else {
                    baseActivity.userViewModel.insertPage(page)
                }
            }
            networkPages.forEach { page ->
                baseActivity.userViewModel.deletePageById(page.id)
            }
            // A null time stores 0, so the next push treats every page with a positive
            // lastChangeTime as changed.
            setTimeOfUpdate(websiteChange?.time)
            changePreference()
        }.start()
    }

    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit()
            .putLong("website_time", time ?: 0).apply()
    }

    /**
     * With idUser null, each page goes to the current user.
     */
    fun saveWebsites(data: Array<WebSiteResponseData>, idUser: Long? = null) {
        Thread {
            data.forEach { webSite ->
                baseActivity.userViewModel.insertPage(
                    Page(
                        idUser = idUser ?: UserHelper(baseActivity).userId,
                        idServer = webSite.id,
                        nameOfPage = webSite.name,
                        urlOfPage = webSite.url
                    )
                )
            }
        }.start()
    }


    fun checkChangeList() {
        // Count of pending server requests, plus one held until every page has been queued;
        // the edit flag is cleared once all have answered.
        val numberOfItems = AtomicInteger(1)
        object : UserRetrofit(activity) {

            override fun newVersion() {
                (activity as BaseActivity).preferenceManager.edit()
                    .putString("version", activity.getString(R.string.versionName))
                    .apply()
                (activity as BaseActivity).goNewVersionActivity()
            }
            override fun webSiteDeleted(webSite: Page, deleted: Boolean) {
                if (deleted) {
                    Thread {
                        baseActivity.userRepositories.deletePage(webSite)
                    }.start()
                    // Only a successful delete counts down; otherwise the count stays above zero
                    // and the edit flag stays set.
                    if (numberOfItems.decrementAndGet() == 0) {
                        changePreference()
                    }
                }
            }

            override fun webSiteAdd(
                webSite: Page,
                response: AddOrChangeWebSiteResponse?,
                isAdded: Boolean
            ) {
                if (isAdded) {
                    val requestAdd = response?.getDataClass(
                        baseActivity,
                        AddWebSiteDataResponse::class.java
                    )
                    // The server's new id replaces the -1 marker before the page is written back,
                    // so a later push sends it as a change, not an add.
                    webSite.idServer = requestAdd?.id!!
                    Thread {
                        baseActivity.userRepositories.insertPage(webSite)
                    }.start()
                    if (numberOfItems.decrementAndGet() == 0) {
                        changePreference()
                    }
                }
            }

            override fun webSiteChanged(
                webSite: Page,
                response: AddOrChangeWebSiteResponse?,
                isChanged: Boolean
            ) {
                // Counts down whatever isChanged is.
                if (numberOfItems.decrementAndGet() == 0) {
                    changePreference()
                }
            }

        }.apply {
            // Example: two edited pages raise the count 1→3; if both reply before the loop ends it
            // falls to 1, and the final decrement below reaches 0 and clears the flag.
            Thread {
                (this@WebSiteServer.baseActivity.userViewModel.getAllPagesNotLive() as List<Page>).forEach { page ->
                    if (page.isDelete) {
                        numberOfItems.incrementAndGet()
                        deleteWebSite(page)
                    }
                    else if (page.lastChangeTime > this@WebSiteServer.baseActivity
                            .preferenceManager
                            .getLong("website_time", 0)
                    ) {
                        numberOfItems.incrementAndGet()
                        // An idServer of -1 marks a page that has never been sent to the server.
                        if (page.idServer == -1L) {
                            addWebSite(page)
                        } else {
                            changeWebSite(page)
                        }
                    }
                }
                if (numberOfItems.decrementAndGet() == 0) {
                    changePreference()
                }
            }.start()
        }
    }

}
