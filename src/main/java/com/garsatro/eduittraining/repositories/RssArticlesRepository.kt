/*
 * Keeps the local article table in step with a set of RSS feeds and exposes it as LiveData. A
 * refresh sends one network request per shown feed. Each reply is parsed on its own coroutine and
 * converted to Article rows on a separate thread. Every feed reports back once through a shared
 * callback, which collects the rows and lowers a pending counter. A background thread then
 * replaces the whole table, first after at most five seconds and again once every feed has
 * reported; building a row may also download and cache its image, depending on stored preferences.
 */
package com.garsatro.eduittraining.repositories

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager.getDefaultSharedPreferences

import com.rometools.rome.feed.synd.SyndEntry
import com.rometools.rome.feed.synd.SyndFeed
import com.rometools.rome.io.SyndFeedInput
import com.rometools.rome.io.XmlReader
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.rssdb.article.Article
import com.garsatro.eduittraining.models.ImageFile
import com.garsatro.eduittraining.models.RssUrlFilter
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.utils.InternetHelper
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UrlHelper

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is cast to Activity to post UI callbacks, so refreshRssFeed needs an Activity here.
 */
class RssArticlesRepository(val context : Context) {
    private val appDb: RssDb? = RssDb.getRssDatabase(context)
    /**
     * Construction throws if getRssDatabase returns null.
     */
    private val articleDao = appDb!!.articleDao()


    fun getAllRssArticles(): LiveData<List<Article>> {
        return articleDao.getAllArticles()
    }

    /**
     * Returns at once; all work runs in GlobalScope. Only entries with isShown true are fetched;
     * if none are, the counter stays zero and the table is emptied right after the first wait.
     */
    fun refreshRssFeed(
        urlList: List<RssUrlFilter>,
        swipeRefreshList: (status: Boolean) -> Unit,
        setRefresh: (checkStatus: Boolean) -> Unit
    ) {
        val scope = GlobalScope
        scope.launch {
            // Number of feeds started but not yet reported; e.g. three shown feeds raise it to 3,
            // each checker call lowers it by one, and 0 means all have answered.
            var urlChecking = 0
            val articlesTempList = mutableListOf<Article>()
            val urlCheckingList = mutableListOf<String>()

            // Called exactly once per feed on every outcome (HTTP error, parse error, empty feed
            // or parsed articles), so the counter can return to zero. Feeds finish on several
            // threads at once: the lists and the counter change under one lock.
            val checker: (url: String, articles: MutableList<Article>) -> Unit =
                { url: String, articles: MutableList<Article> ->
                    synchronized(articlesTempList) {
                        for (article in articles) {
                            articlesTempList.add(article)
                        }
                        urlCheckingList.add(url)
                        urlChecking--
                    }
                }

            try {
                for (url in urlList) {
                    if (url.isShown) {
                        (context as Activity).runOnUiThread {
                            swipeRefreshList(true)
                        }
                        synchronized(articlesTempList) { urlChecking++ }
                        when {
                            // A URL containing neither scheme text goes through UrlHelper; an
                            // unusable result is still reported, empty, so the count stays
                            // balanced.
                            !url.url.contains("http://") && !url.url.contains("https://") -> {
                                val helper = UrlHelper()
                                val checking = helper.check(url.url)

                                if (checking.isCorrectly && checking.correctUrl != null)
                                    // await only waits for parallelRssRequest to enqueue the call,
                                    // not for the reply, so feeds download concurrently and their
                                    // results arrive later through checker.
                                    async {
                                        parallelRssRequest(checking.correctUrl!!, url.id, checker)
                                    }.await()
                                else
                                    checker(url.url, mutableListOf())
                            }
                            else ->
                                async {
                                    parallelRssRequest(url.url, url.id, checker)
                                }.await()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Zeroes the count so the background thread does not wait on feeds that were never
                // started; a later checker call can push it below zero.
                synchronized(articlesTempList) { urlChecking = 0 }
            } finally {
                val splitThread = Thread {
                    var waitTime = 5
                    // Waits through at most five one-second naps; e.g. if the last feed answers at
                    // 2.5 s, the check after the third nap sees zero and the thread moves on at
                    // about 3 s.
                    while (urlChecking != 0 && waitTime > 0) {
                        waitTime--
                        Thread.sleep(1_000)
                    }

                    var added = false
                    // If rows arrived in time, the table is replaced with what has arrived so far
                    // and both indicators are switched off before slower feeds finish.
                    if (articlesTempList.isNotEmpty()) {
                        articleDao.deleteAll()
                        (context as Activity).runOnUiThread {
                            swipeRefreshList(false)
                        }
                        setRefresh(false)
                        // a copy: feeds still pending add to the list meanwhile
                        articleDao.insertList(synchronized(articlesTempList) { articlesTempList.toList() })
                        added = true
                    }

                    // No time limit: it waits until every started feed has reported, or until the
                    // count drops below zero.
                    while (synchronized(articlesTempList) { urlChecking } > 0) {
                        Thread.sleep(10)
                    }

                    // Indicators are switched off here only when the early write did not happen,
                    // so each refresh switches them off once.
                    if (!added) {
                        (context as Activity).runOnUiThread {
                            swipeRefreshList(false)
                        }
                        setRefresh(false)
                    }
                    // Second full replace, now holding every feed's rows; if nothing arrived at
                    // all, the table ends up empty.
                    if (articlesTempList.isNotEmpty()) {
                        articleDao.deleteAll()
                        articleDao.insertList(articlesTempList)
                    } else
                        articleDao.deleteAll()
                }
                splitThread.start()
            }
        }
    }

    /**
     * Enqueues the request and returns before any reply. For this url, checker is then called
     * once, by onFailure, an unsuccessful response, a parse error, an empty feed or
     * insertArticlesToDb.
     */
    private suspend fun parallelRssRequest(
        url: String,
        filterId: Long,
        checker: (url: String, articles: MutableList<Article>) -> Unit
    ) = coroutineScope {
        val service = RetrofitInstance.rssService.getFeed(url)
        service.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful || response.body() == null)
                    checker(url, mutableListOf())
                else {
                    GlobalScope.launch {
                        val input = SyndFeedInput()
                        try {
                            // use closes the body after XmlReader has read it, even when parsing
                            // throws.
                            val feed = response.body()!!.use { body -> input.build(XmlReader(body.byteStream())) }
                            if (feed.entries != null && feed.entries.isNotEmpty()) {
                                val dateLimit = DateTime.now().minusYears(1).toDate()
                                // Keeps entries published within the last year, then the first 30
                                // in feed order; e.g. 50 entries with 40 recent give 30. Entries
                                // without a date are dropped, so insertArticleToDb can format the
                                // date.
                                val articlesList = feed.entries.filter { entry ->
                                    entry.publishedDate != null && entry.publishedDate.after(
                                        dateLimit
                                    )
                                }.take(30).toMutableList()

                                // Called even when the filter left nothing; that case reports an
                                // empty list there.
                                insertArticlesToDb(
                                    feed, articlesList, filterId,
                                    checker
                                )
                            } else
                                checker(url, mutableListOf())

                        } catch (e: Exception) {
                            e.printStackTrace()
                            checker(url, mutableListOf())
                        }

                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("RSS ${String.Companion}", "Error ${t.message}")
                checker(url, mutableListOf())
            }
        })
    }

    /**
     * Writes no rows. It converts entries to Article objects on a new thread and reports them once
     * through checker, keyed by feed.link rather than the requested URL. An entry whose conversion
     * throws or returns null is left out; e.g. 10 entries with 2 failing report 8.
     */
    private fun insertArticlesToDb(
        feed: SyndFeed,
        entries: MutableList<SyndEntry>,
        filter: Long,
        checker: (url: String, articles: MutableList<Article>) -> Unit
    ) {
        val articleList = mutableListOf<Article>()
        val insertThread = Thread {
            for (i in entries.indices) {
                val article = try {
                    insertArticleToDb(feed, entries[i], filter)
                } catch (e: Exception) {
                    null
                }
                if (article != null)
                    articleList.add(article)
                // Reports after the last index, once the list is complete.
                if (i == entries.size - 1)
                    checker(feed.link, articleList)
            }

            if (entries.isEmpty())
                checker(feed.link, articleList)
        }
        insertThread.start()
    }


    /**
     * Returns null when building the Article throws. Exceptions from the markup scan, text
     * extraction or date formatting reach insertArticlesToDb, which also drops the entry.
     */
    private fun insertArticleToDb(feed: SyndFeed, article: SyndEntry, filter: Long): Article? {
        // Looks for an image URL in the description, else in the first content block; any
        // exception yields an empty string.
        var image = try {
            HelperRssRepository(context).getImageUrl(
                article.description?.value
                    ?: if (article.contents.size > 0)
                        article.contents?.get(0)?.value
                    else
                        ""
            )
        } catch (e: Exception) {
            Log.w("RssImageError", "${e.message}")
            "" //empty img
        }

        // Fallback: every attribute of every foreign markup element is tried, and the last
        // non-empty match wins.
        if (image == "")
            article.foreignMarkup.forEach {
                it.attributes?.forEach { atributeContent ->
                    val imageURLSegmentation =
                        HelperRssRepository(context).getImageUrl(atributeContent.value)
                    if (imageURLSegmentation != "")
                        image = imageURLSegmentation
                }
            }

        // Description text is preferred; otherwise the first content block, or null when there is
        // none.
        val content = if (article.description != null) {
            HelperRssRepository(context).getStringFromHtml(
                article.description?.value
            )
        } else
            HelperRssRepository(context).getStringFromHtml(
                article.contents?.getOrNull(0)?.value
            )

        // publishedDate is non-null here because of the filter in parallelRssRequest.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val addDate = sdf.format(article.publishedDate).toString()


        return try {
            Article(
                guid = article.uri,
                title = article.title,
                author = article.author,
                link = article.link,
                sourceUrl = article.link,
                description = content,
                image = image,
                pubDate = addDate,
                imageName =
                if (image != "") {

                    //md5 and clipping the 35 final characters
                    val md5 = StringUtils().md5(image)
                    // Keeps the last 35 characters; e.g. a 40-character hash gives substring(5,
                    // 40), while one of 35 or fewer is kept whole.
                    val imageIdTemp = md5.substring(
                        if (md5.length >= 35)
                            md5.length - 35
                        else 0,
                        md5.length
                    )

                    try {

                        if (FileStore(context).getRssImage(imageIdTemp) == null) {

                            // Nothing downloads unless imageLoad is on; every preference read here
                            // defaults to false.
                            if (getDefaultSharedPreferences(context).getBoolean(
                                    "imageLoad",
                                    false
                                )
                            ) {
                                // Becomes true if any enabled network kind is connected; later
                                // checks are skipped once it is true.
                                var downloadImages = false

                                if (getDefaultSharedPreferences(context).getBoolean(
                                        "imageLoadWiFiNetwork",
                                        false
                                    )
                                )
                                    downloadImages =
                                        InternetHelper(context).isConnectedToWiFi()

                                if (getDefaultSharedPreferences(context).getBoolean(
                                        "imageLoadMobileNetwork",
                                        false
                                    )
                                ) {
                                    if (!downloadImages)
                                        downloadImages =
                                            InternetHelper(context).isConnectedToMobileNetwork()
                                }

                                if (getDefaultSharedPreferences(context).getBoolean(
                                        "imageLoadLAN",
                                        false
                                    )
                                ) {
                                    if (!downloadImages)
                                        downloadImages =
                                            InternetHelper(context).isConnectedToLAN()
                                }

                                if (downloadImages) {
                                    FileStore(context).saveRssImage(
                                        ImageFile(
                                            BitmapConverter().getBitmapFromURLScale(
                                                image, BitmapConverter().getScaleDown()
                                            ), imageIdTemp
                                        )
                                    )
                                }
                            }
                        }
                        // The name is returned even when the download was skipped, so the row can
                        // name a file that is not stored.
                        imageIdTemp
                    } catch (e: Exception) {
                        // A failure in the lookup, download or save leaves only imageName null;
                        // the article is kept.
                        null
                    }
                } else
                    null,
                filter = filter
            )
        } catch (ex: Exception) {
            null
        }
    }
}
