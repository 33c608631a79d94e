/*
 * Holds a bitmap's size and ARGB pixels in a Serializable form so the bitmap can be rebuilt later.
 */
package com.garsatro.eduittraining.utils.image

import android.graphics.Bitmap
import java.io.Serializable

class ProxyBitmap : Serializable {
    private var height = 0

    private lateinit var pixels: IntArray
    private var width = 0

    /**
     * Must be called before getBitmap, which otherwise returns null because pixels is still unset.
     */
    fun ProxyBitmap(bitmap: Bitmap) {
        width = bitmap.width
        this.height = bitmap.height
        pixels = IntArray(width * this.height)
        bitmap.getPixels(pixels, 0, this.width, 0, 0, this.width, this.height)
    }

    fun getBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(pixels, this.width, this.height, Bitmap.Config.ARGB_8888)
        } catch (ignored: Exception) {
        }
        return bitmap
    }
}
