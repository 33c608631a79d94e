/*
 * Feeds the banner slider two fixed advertisement images, choosing the drawable by slide position.
 */
package com.garsatro.eduittraining.utils

import com.garsatro.eduittraining.R
import ss.com.bannerslider.adapters.SliderAdapter
import ss.com.bannerslider.viewholder.ImageSlideViewHolder

class AdsSliderAdapter : SliderAdapter() {

    override fun getItemCount(): Int {
        // Must stay in step with the branches below, which cover positions 0 and 1.
        return 2
    }

    override fun onBindImageSlide(position: Int, viewHolder: ImageSlideViewHolder) {
        when (position) {
            0 -> viewHolder.bindImageSlide(R.drawable.mrbuggy_ad)
            // Any other position falls through and binds no image.
            1 -> viewHolder.bindImageSlide(R.drawable.itexam_ad)
        }
    }
}
