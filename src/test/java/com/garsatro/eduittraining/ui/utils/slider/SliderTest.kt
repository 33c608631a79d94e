/*
 * Signs in, waits until the ad slider holds two slides, then checks the stored ads, taps each
 * slide for the intent it starts and closes the banner. ads() reads the ad database on its own
 * thread and joins it. tap() keeps scrolling to a slide until its view holder exists, then clicks
 * it.
 */
package com.garsatro.eduittraining.ui.utils.slider

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ADSDb
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.ads.AdsInfo
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SliderTest {

    @Test
    fun theRunningAdsOfTheLanguageAreShownOpenTheirLinksAndClose() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val pager = app.view<ss.com.bannerslider.Slider>(R.id.slider_ads).getChildAt(0) as ViewPager2
        // Both the slide count and the container's visibility are awaited, since the ads arrive
        // after sign-in.
        app.waitUntil(what = "ads") {
            pager.adapter?.itemCount == 2 && app.view<View>(R.id.relative_ads).visibility == View.VISIBLE
        }
        // every ad of the server's "ad" area is stored with its picture
        val stored = ads(app)
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), stored.map { it.idServer })
        stored.forEach { assertNotNull(FileStore(app.activity).getAdImageFile(it.imageName!!)!!.image) }

        // shown: the English ads that run now (1: web page, 3: store page)
        assertEquals(Intent.ACTION_VIEW, tap(app, pager, 0).action)
        assertEquals("https://academy.example/courses/test-design", app.outside.last().dataString)
        assertEquals("market://details?id=com.example.adsapp", tap(app, pager, 1).dataString)

        // idle(2000) lets two seconds pass after the close click before the hidden state is
        // checked.
        app.click(R.id.btn_close_ads).idle(2000)
        assertEquals(View.GONE, app.view<View>(R.id.relative_ads).visibility)
        assertEquals(View.GONE, app.view<View>(R.id.btn_close_ads).visibility)
    }

    private fun ads(app: AppDriver): List<AdsInfo> {
        var result: List<AdsInfo>? = null
        // join() makes sure result is set before the !! below reads it.
        val t = Thread { result = ADSDb.getAdDatabase(app.activity)!!.adsDao().getAllNotLiveAds() }
        t.start()
        t.join()
        return result!!
    }

    /** Taps slide [position]; returns the intent it started for another app. */
    private fun tap(app: AppDriver, pager: ViewPager2, position: Int): Intent {
        // the slides are laid out anew as the ads' pictures come in: wait until this one stands
        var slide: RecyclerView.ViewHolder? = null
        app.waitUntil(what = "slide $position") {
            // Jumping without smooth scroll on every poll puts the slide back in view if a
            // relayout dropped its holder.
            pager.setCurrentItem(position, false)
            slide = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
            slide != null
        }
        // Comparing sizes proves the click started exactly one outside intent, so last() is that
        // intent and not an earlier one.
        val before = app.outside.size
        slide!!.itemView.performClick()
        app.idle()
        assertEquals(before + 1, app.outside.size)
        return app.outside.last()
    }
}
