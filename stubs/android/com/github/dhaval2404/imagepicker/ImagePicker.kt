/*
 * Stand-in for the ImagePicker library (com.github.dhaval2404.imagepicker), which Maven Central does not serve:
 * only the members this app calls, written from its callers. createIntent hands over an intent for
 * ImagePickerActivity (declare it in the manifest), which opens the system picker for the gallery mime types
 * and returns RESULT_OK with a file Uri (Intent.data) of a copy cut to the crop ratio, scaled into
 * maxResultSize and compressed to compress KB; on failure RESULT_ERROR with a message for getError.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {

    class Builder(private val activity: Activity) {
        private var cropX = 0f
        private var cropY = 0f
        private var mimeTypes: Array<String> = emptyArray()
        private var maxWidth = 0
        private var maxHeight = 0
        private var maxSizeKb = 0L

        /** Cuts the picked image to the aspect ratio x:y (centred). */
        fun crop(x: Float, y: Float): Builder {
            cropX = x
            cropY = y
            return this
        }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        fun maxResultSize(width: Int, height: Int): Builder {
            maxWidth = width
            maxHeight = height
            return this
        }

        /** Largest size of the result in KB. */
        fun compress(maxSize: Int): Builder {
            maxSizeKb = maxSize.toLong()
            return this
        }

        /**
         * The listener is for dismissing a camera/gallery chooser; this stand-in opens the gallery
         * directly, shows no chooser, and so never calls it. A cancelled pick comes back to the
         * caller's result callback as RESULT_CANCELED.
         */
        fun setDismissListener(listener: () -> Unit): Builder {
            return this
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(
                Intent(activity, ImagePickerActivity::class.java)
                    .putExtra(EXTRA_CROP_X, cropX)
                    .putExtra(EXTRA_CROP_Y, cropY)
                    .putExtra(EXTRA_MIME_TYPES, mimeTypes)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb)
            )
        }
    }

    companion object {
        const val RESULT_ERROR = 64

        internal const val EXTRA_CROP_X = "imagepicker.crop_x"
        internal const val EXTRA_CROP_Y = "imagepicker.crop_y"
        internal const val EXTRA_MIME_TYPES = "imagepicker.mime_types"
        internal const val EXTRA_MAX_WIDTH = "imagepicker.max_width"
        internal const val EXTRA_MAX_HEIGHT = "imagepicker.max_height"
        internal const val EXTRA_MAX_SIZE_KB = "imagepicker.max_size_kb"
        internal const val EXTRA_ERROR = "imagepicker.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment.requireActivity())

        /** The message of a RESULT_ERROR result. */
        @JvmStatic
        fun getError(data: Intent?): String =
            data?.getStringExtra(EXTRA_ERROR) ?: "Unknown error"
    }
}
