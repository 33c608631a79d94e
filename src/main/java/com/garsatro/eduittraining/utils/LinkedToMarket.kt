package com.garsatro.eduittraining.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.garsatro.eduittraining.ui.utils.webview.WebActivity

/**
 * Opens store listings and web pages from the given activity.
 */
class LinkedToMarket(private val activity: Activity) {

    /**
     * Opens the store app on the package's page; without a store app, its web page.
     */
    fun goToTheMarket(packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    fun getToMrBuggyDemo() {
        goToTheMarket("pl.testingcup.mrbuggymobile")
    }

    fun getToMrBuggy() {
        goToTheMarket("pl.testingcup.mrbuggymobilestore")
    }

    /**
     * This app's own store page (forced update).
     */
    fun getToSTApp() {
        goToTheMarket(activity.packageName)
    }

    fun goToTheCourse(url: String) {
        goURL(url, false)
    }

    /**
     * An exam URL opens in WebActivity, which reads the result token from the pages; any other URL
     * in the browser.
     */
    fun goURL(url: String, isExam: Boolean) {
        if (isExam) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isExam", true)
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
