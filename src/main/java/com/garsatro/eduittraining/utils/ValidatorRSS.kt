/*
 * Checks whether a URL serves a feed that Rome can parse, and reports the outcome to a callback as
 * a message string and a feed URL. The message is empty on success, and the URL is empty on any
 * failure. The request is queued through Retrofit. If the body is not a valid feed, downloadXml
 * fetches the page on a background coroutine, looks for an RSS link in the HTML, and the check
 * runs again on that link. That fallback path posts back to the main looper before calling the
 * callback or retrying.
 */
package com.garsatro.eduittraining.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.rometools.rome.io.SyndFeedInput
import com.rometools.rome.io.XmlReader
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.networking.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.apache.commons.io.IOUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URL
import java.util.regex.Pattern

class ValidatorRSS(var context: Context) {

    /**
     * The visited set starts with the first URL, so a page that links back to itself is never
     * fetched twice.
     */
    fun checkIfCorrectUrl(url: String, funk: (String, String) -> Unit) {
        checkIfCorrectUrl(url, funk, setOf(url))
    }

    private fun checkIfCorrectUrl(url: String, funk: (String, String) -> Unit, visited: Set<String>) {

        // This is a status code that result turns into a message: 100 means the body parsed as a
        // feed, and 104 means it did not.
        var idOfResult = 0

        if (Utils.isConnectedToInternet(context)) {
            val apiInterface = RetrofitInstance.rssService
            val call = apiInterface.getFeed(url)

            call.enqueue(object : Callback<ResponseBody> {

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        try {
                            // The parsed feed is thrown away, because only whether parsing
                            // succeeds matters.
                            SyndFeedInput().build(XmlReader(response.body()?.byteStream()))
                            idOfResult = 100
                        } catch (ex: Exception) {
                            idOfResult = 104
                        } finally {
                            // Only a parse failure leads to the HTML link lookup; a successful
                            // parse reports the original URL.
                            if (idOfResult == 104) {
                                // Not a valid feed: look for an RSS link inside the page and retry with it
                                var urlRss = ""
                                GlobalScope.launch (Dispatchers.Default) {
                                    // downloadXml does blocking network I/O, so it runs off the
                                    // main thread; it returns an empty string on error or when no
                                    // new link is found.
                                    urlRss = downloadXml(url)
                                }.invokeOnCompletion {
                                    // invokeOnCompletion can run on the worker thread, so the
                                    // callback or the retry is posted to the main thread.
                                    Handler(Looper.getMainLooper()).post {
                                        // For example, if A links to B and B links back to A, then
                                        // visited is {A, B}, the loop stops, and the invalid_url
                                        // message is reported.
                                        if (urlRss.isEmpty() || urlRss in visited) {
                                            funk(result(idOfResult), "")
                                        } else {
                                            // Recursion ends when no new link is found, since a
                                            // URL already visited is never followed again.
                                            checkIfCorrectUrl(urlRss, funk, visited + urlRss)
                                        }
                                    }
                                }
                            } else {
                                funk(result(idOfResult), url)
                            }
                        }
                    } else {
                        // An HTTP error or an empty body is reported as a server connection
                        // failure.
                        funk(result(102), "")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A network or request failure is reported with the incorrect_url message.
                    funk(result(103), "")
                }
            })


        } else {
            // No request is made when there is no connection.
            funk(result(101), "")
        }
    }


    /**
     * Code 100 gives an empty string, which callers treat as success; unknown codes fall back to
     * incorrect_url.
     */
    internal fun result(i: Int): String {

        return when (i) {
            100 -> ""
            101 -> context.getString(R.string.error_no_internet)
            102 -> context.getString(R.string.Can_t_connect_server)
            103 -> context.getString(R.string.incorrect_url)
            104 -> context.getString(R.string.invalid_url)
            else -> context.getString(R.string.incorrect_url)
        }

    }

    /**
     * Opens the URL with 4-second connect and read timeouts and reads it as UTF-8. If the page
     * looks like HTML, it returns the first feed link that differs from the URL; otherwise, or
     * after a printed exception, it returns an empty string.
     */
    internal fun downloadXml(url: String): String {
        try {
            val urlFeed = URL(url)
            val connection = urlFeed.openConnection()
            connection.setConnectTimeout(4000)
            connection.setReadTimeout(4000)

            val xml = connection.getInputStream().use { IOUtils.toString(it, "UTF-8") }

            if (isHtml(xml)) {
                val rssUrl = extractRssUrl(xml)
                if (rssUrl != null && url != rssUrl) {
                    return rssUrl
                }
            }
        } catch (e: Exception) {

            val message = "ERROR ${e.message}"
            println(message)

        }
        return ""
    }


    private fun isHtml(str: String): Boolean {
        // Finds "<html" anywhere in any case; plain XML without that tag returns false.
        val patterm = Pattern.compile("<html", (Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL))
        val matcher = patterm.matcher(str)

        return matcher.find()
    }

    private fun extractRssUrl(str: String): String? {
        // Matches a link tag whose type is application/rss+xml or application/rss+atom. Group 1
        // captures an href that comes before type, and group 2 one that comes after it; attribute
        // values must use double quotes.
        val rexp =
            "<link(?:\\s+href=\"([^\"]*)\"|\\s+[a-z\\-]+=\"[^\"]*\")*\\s+type=\"application/rss\\+(?:xml|atom)\"(?:\\s+href=\"([^\"]*)\"|\\s+[a-z\\-]+=\"[^\"]*\")*?\\s*/?>"

        val pattern = Pattern.compile(rexp, (Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL))
        val matcher = pattern.matcher(str)
        if (matcher.find())
            // The first non-null group is returned, so an href placed before type wins.
            for (i in 1..matcher.groupCount())
                if (matcher.group(i) != null)
                    return matcher.group(i)
        return null
    }
}
