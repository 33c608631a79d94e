/*
 * Supplies slides for a banner slider, one per ad record. For each slide it loads the ad's stored
 * image and, if there is one, shows it fit-centered. Behind it goes a background built from the
 * image's own edge colors, so the bands around a letterboxed image blend with it. Ads without a
 * loadable image get a fixed color and a placeholder drawable instead.
 */
package com.garsatro.eduittraining.ui.utils.slider

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.ads.AdsInfo
import com.garsatro.eduittraining.ui.activities.BaseActivity
import ss.com.bannerslider.adapters.SliderAdapter
import ss.com.bannerslider.viewholder.ImageSlideViewHolder

/**
 * Slider Adapter for advertisements in system
 * @param activity - instance of base activity
 * @param listAd - list of ads in database
 * */
class AdsSliderAdapter(
    val activity: BaseActivity,
    val listAd: List<AdsInfo>
) : SliderAdapter() {

    /**
     * The slide count comes straight from the list, so an empty list shows no slides.
     */
    override fun getItemCount(): Int {
        return listAd.size
    }

    /**
     * override method for use elements slider use instance image view slider
     * @param position - image position selected on slider
     * @param viewHolder - view holder for view tuning
     * */
    override fun onBindImageSlide(position: Int, viewHolder: ImageSlideViewHolder) {
        viewHolder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        viewHolder.imageView.adjustViewBounds = true
        // A new FileStore is created on each bind.
        val imageStore = FileStore(activity)
        // An ad with no image name gets no image file.
        val image = listAd[position].imageName?.let { imageStore.getAdImageFile(it) }
        val matrix = Matrix()
        matrix.postRotate(90F)
        // Covers both an ad with no image name and a stored file whose bitmap is null.
        if (image?.image != null) {
            val width = image.image!!.width
            val height = image.image!!.height
            // Samples the top, middle and bottom pixels of the first and last columns, e.g. a 300
            // by 200 image is read at rows 0, 100 and 199, at x 0 and at x 299.
            val leftTopColor = image.image!!.getPixel(0, 0)
            val leftMiddleColor = image.image!!.getPixel(0, height / 2)
            val leftBottomColor = image.image!!.getPixel(0, height - 1)
            val rightTopColor = image.image!!.getPixel(width - 1, 0)
            val rightMiddleColor = image.image!!.getPixel(width - 1, height / 2)
            val rightBottomColor = image.image!!.getPixel(width - 1, height - 1)
            // Runs vertically from top to bottom, with the three sampled colors at 0, 0.5 and 1;
            // CLAMP holds the end colors beyond that range.
            val leftGradient = LinearGradient(
                0F,
                0F,
                0F,
                height.toFloat(),
                intArrayOf(leftTopColor, leftMiddleColor, leftBottomColor),
                floatArrayOf(0F, 0.5F, 1F),
                Shader.TileMode.CLAMP
            )
            val rightGradient = LinearGradient(
                width.toFloat(),
                0F,
                width.toFloat(),
                height.toFloat(),
                intArrayOf(rightTopColor, rightMiddleColor, rightBottomColor),
                floatArrayOf(0F, 0.5F, 1F),
                Shader.TileMode.CLAMP
            )
            // The background bitmap has the image's size, not the item's size.
            val gradientImage = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(gradientImage)
            val paintLeft = Paint()
            paintLeft.shader = leftGradient
            val paintRight = Paint()
            paintRight.shader = rightGradient
            // The left half uses the left edge colors and the right half uses the right edge
            // colors, e.g. x 0 to 150 and x 150 to 300 for a width of 300.
            canvas.drawRect(0F, 0F, width.toFloat() / 2, height.toFloat(), paintLeft)
            canvas.drawRect(width.toFloat() / 2, 0F, width.toFloat(), height.toFloat(), paintRight)
            val resourceGradient = BitmapDrawable(activity.resources, gradientImage)
            viewHolder.itemView.background = resourceGradient
            viewHolder.imageView.setImageBitmap(image.image)
        } else {
            // Fallback when no bitmap could be loaded for this ad.
            viewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    activity, R.color.color_ads
                )
            )
            viewHolder.bindImageSlide(R.drawable.placeholder_image)
        }

    }
}
