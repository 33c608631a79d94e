/*
 * Serves the banner slider's image-loading interface by handing each request to the shared Picasso
 * instance, which loads asynchronously into the given view.
 */
package com.garsatro.eduittraining.ui.utils.image

import android.widget.ImageView
import com.squareup.picasso.Picasso
import ss.com.bannerslider.ImageLoadingService

/**
 * Loads the banner slider's images with Picasso.
 */
class PicassoImageLoadingService : ImageLoadingService {

    override fun loadImage(url: String, imageView: ImageView) {
        Picasso.get().load(url).into(imageView)
    }

    override fun loadImage(resource: Int, imageView: ImageView) {
        Picasso.get().load(resource).into(imageView)
    }

    /**
     * The placeholder shows while loading, and errorDrawable replaces it if the load fails.
     */
    override fun loadImage(url: String, placeHolder: Int, errorDrawable: Int, imageView: ImageView) {
        Picasso.get().load(url).placeholder(placeHolder).error(errorDrawable).into(imageView)
    }
}
