/*
 * Sets up the advertisement banner slider inside the activity's content view: an image loader, the
 * two-slide adapter, looping with an interval of 5000, click handling per slide, and a close
 * button. getSlider must run after the layout is set, since it looks up views by id. Closing hides
 * the whole ads container and records that in a flag that callers read through sliderIsOn.
 */
package com.garsatro.eduittraining.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.utils.image.PicassoImageLoadingService
import ss.com.bannerslider.event.OnSlideClickListener

class Slider(private val activity: Activity) {

    /**
     * Starts true and is only ever cleared by closeSlider, never set back.
     */
    private var sliderIsOn: Boolean = true

    fun getSlider() {
        val view: View = activity.findViewById(android.R.id.content)

        // The image loading service is set before the adapter is attached, so slides can load
        // their images.
        ss.com.bannerslider.Slider.init(PicassoImageLoadingService())

        val slider: ss.com.bannerslider.Slider = view.findViewById(R.id.slider_ads)
        slider.setAdapter(AdsSliderAdapter())
        slider.setLoopSlides(true)
        slider.setInterval(5000)
        slider.setOnSlideClickListener(object : OnSlideClickListener {
            override fun onSlideClick(position: Int) {
                when (position) {
                    0 -> {
                            // Slide 0 first tries the store app's market link; if no app handles
                            // it, ActivityNotFoundException is caught and the same listing opens
                            // over https instead.
                            try {
                                activity.startActivity(
                                    Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.example.adsapp")
                                )
                                )
                            } catch (e: ActivityNotFoundException) {
                                activity.startActivity(
                                    Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.adsapp")
                                ))
                            }

                    }
                    1 -> {
                        // Slide 1 opens the exam site's web page.
                        activity.startActivity(
                            Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://exam-portal.example/")
                        ))
                    }
                }
            }
        })

        val buttonCloseAds: ImageButton = view.findViewById(R.id.ib_close)

        buttonCloseAds.setOnClickListener {
            closeSlider()
        }
    }

    fun closeSlider() {
        val view: View = activity.findViewById(android.R.id.content)
        // The RelativeLayout with id relative_ads is the container around the slider and its close
        // button.
        val sliderAds: RelativeLayout = view.findViewById(R.id.relative_ads)

        // GONE removes the container from layout, so the space it used is freed.
        sliderAds.visibility = View.GONE
        sliderIsOn = false
    }

    fun sliderIsOn(): Boolean {
        return sliderIsOn
    }

}
