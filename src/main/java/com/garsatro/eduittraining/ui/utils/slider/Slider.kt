/*
 * Shows an animated banner slider of ads on top of the current activity's content view, fed by the
 * activity's ads view model. getSlider hides the panel, then observes the live ad list. On each
 * emission it starts background downloads for ads that have no stored image, and keeps only active
 * ads that match the language and date window. It binds those ads to the slider and slides the
 * panel and its close button in. The close button calls closeSlider, which animates both out and
 * clears sliderIsOn so later emissions keep the panel hidden.
 */
package com.garsatro.eduittraining.ui.utils.slider

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ads.AdsInfo
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.settings.Settings
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.utils.image.PicassoImageLoadingService
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.utils.LinkedToMarket
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.helper.ClickHelper
import com.garsatro.eduittraining.utils.image.ImageHelper

class Slider(private val activity: BaseActivity) {

    /**
     * Starts true and only closeSlider sets it false; the observer shows the panel only while it
     * is true, so once closed, ads stay hidden for the life of this instance.
     */
    private var sliderIsOn = true

    fun getSlider() {
        val view = activity.findViewById<View>(android.R.id.content)
        ss.com.bannerslider.Slider.init(PicassoImageLoadingService())
        val slider: ss.com.bannerslider.Slider =
            view.findViewById(R.id.slider_ads)


        val appLanguage = activity.preferenceManager.getString("language", "en")

        val relativeAds: RelativeLayout = view.findViewById(R.id.relative_ads)
        // Both views stay hidden until an emission yields at least one ad to show.
        relativeAds.visibility = View.GONE
        val sliderClose: LinearLayout = view.findViewById(R.id.btn_close_ads)
        sliderClose.visibility = View.GONE

        val animTBDown = AnimationUtils.loadAnimation(
            relativeAds.context,
            R.anim.anim_bottom_to_top
        )
        val animRDown = AnimationUtils.loadAnimation(
            sliderClose.context,
            R.anim.anim_bottom_to_top
        )


        // Chains the entrance: the panel becomes visible when its animation starts, and the close
        // button animates in only after the panel's animation ends.
        animTBDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {
                relativeAds.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(anim: Animation) {
                sliderClose.startAnimation(animRDown)
            }

            override fun onAnimationRepeat(arg0: Animation) {}
        })

        animRDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {
                sliderClose.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(arg0: Animation) {
            }

            override fun onAnimationRepeat(arg0: Animation) {}
        })

        // Each getSlider call registers another observer on this data and another click listener
        // on the close button.
        val listAllAds = activity.adsViewModel.liveAds

        listAllAds.observe(activity) { data ->
            val listAds = data.filter { it.active }

            // Only ads with no stored image are downloaded (they are stored inactive). While a
            // download keeps failing, imageName stays null and it is retried on every emission.
            data
                .filter { it.imageName == null }
                .forEach {
                    getImage(it)
                }
            // A null language matches every app language. A comma-separated value such as "en,fr"
            // matches when any piece equals the app language exactly, so "en, fr" with a space
            // does not match "fr". Any other value needs exact equality. The app language defaults
            // to "en".
            val listLangAds = listAds.filter {
                (it.language == null) || (
                        if ((it.language!!).contains(","))
                            ((it.language!!).split(",")).contains(appLanguage)
                        else
                            (it.language == appLanguage))
            }

            // Both bounds are compared with the current epoch millis and are exclusive, and a null
            // bound is open; an ad whose endDate equals the current time is dropped.
            val listStartAds = listLangAds.filter {
                (it.startDate == null) || (it.startDate!! < System.currentTimeMillis())
            }

            val finalListAds = listStartAds.filter {
                (it.endDate == null) || (it.endDate!! > System.currentTimeMillis())
            }

            // UserActivity and Settings never show the slider, whatever ads exist.
            if (finalListAds.isNotEmpty() && sliderIsOn
                && activity !is UserActivity
                && activity !is Settings
            ) {
                relativeAds.startAnimation(animTBDown)
                slider.setAdapter(AdsSliderAdapter(activity, finalListAds))
                slider.setLoopSlides(true)
                slider.setInterval(5000)
                // The click index points into finalListAds, the same list given to the adapter.
                // The market link is tried first, with webUrl as the fallback only if that throws;
                // a null androidUrl goes straight to webUrl. Failures are only printed.
                slider.setOnSlideClickListener {
                    val item = finalListAds[it]

                    if (item.androidUrl != null) {
                        try {
                            val linkedToMarket =
                                LinkedToMarket(activity)
                            val androidUrl = item.androidUrl!!
                            linkedToMarket.goToTheMarket(androidUrl)
                        } catch (e: Exception) {
                            e.printStackTrace()

                            if (item.webUrl != null) {
                                try {
                                    val i =
                                        Intent(Intent.ACTION_VIEW, Uri.parse(item.webUrl))
                                    activity.startActivity(i)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else if (item.webUrl != null) {
                        try {
                            val i = Intent(Intent.ACTION_VIEW, Uri.parse(item.webUrl))
                            activity.startActivity(i)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // Also hides a panel that was shown before, for example when a later emission
                // leaves no ads or the slider was closed.
                view.findViewById<RelativeLayout>(R.id.relative_ads).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.btn_close_ads).visibility =
                    View.GONE
            }
        }

        sliderClose.setOnClickListener {
            val clickHelper =
                ClickHelper(activity)
            clickHelper.click(sliderClose)
            closeSlider()
        }
    }

    fun closeSlider() {
        val view = activity.findViewById<View>(android.R.id.content)

        val relativeAds: RelativeLayout = view.findViewById(R.id.relative_ads)
        val sliderClose: LinearLayout = view.findViewById(R.id.btn_close_ads)

        val animRUp = AnimationUtils.loadAnimation(
            relativeAds.context,
            R.anim.anim_top_to_bottom
        )
        val animTBRUp: Animation = AnimationUtils.loadAnimation(
            sliderClose.context,
            R.anim.anim_top_to_bottom
        )

        // Second stage of the exit: the close button is hidden as the panel slides out, and the
        // panel is gone when the slide ends.
        animRUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {
                sliderClose.visibility = View.GONE
            }

            override fun onAnimationEnd(anim: Animation) {
                relativeAds.visibility = View.GONE
            }

            override fun onAnimationRepeat(arg0: Animation) {}
        })

        animTBRUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {}

            // The close button's exit finishes first; only then does the panel's own exit
            // animation start.
            override fun onAnimationEnd(anim: Animation) {
                sliderClose.visibility = View.GONE
                relativeAds.visibility = View.GONE
                relativeAds.startAnimation(animRUp)
            }

            override fun onAnimationRepeat(arg0: Animation) {}
        })

        sliderClose.startAnimation(animTBRUp)
        // Cleared at once rather than when the animations end, so an emission that arrives during
        // the exit takes the hide branch.
        sliderIsOn = false
    }

    fun sliderIsOn(): Boolean {
        return this.sliderIsOn
    }

    /**
     * Each call starts a new raw thread. The URL is Constants.ST_HOST followed by item.image. The
     * item is changed and written back through the view model, marked active with its saved image
     * name, only when both the download and the save return a name; otherwise it is left
     * untouched.
     */
    private fun getImage(item: AdsInfo) {
        Thread {
            val bitmap = BitmapConverter().getBitmapFromURL(Constants.ST_HOST + item.image)
            val imageName: String? = if (bitmap != null) {
                ImageHelper(activity).saveAdImage(bitmap)
            } else {
                null
            }

            if (imageName != null) {
                item.imageName = imageName
                item.active = true
                activity.adsViewModel.insert(item)
            }
        }.start()
    }
}
