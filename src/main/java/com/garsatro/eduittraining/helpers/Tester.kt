/*
 * Holds a person's display data (names, points, position, optional image URL, user flag and
 * UserServerModel) as a Serializable Model. toStream wraps an Android Bitmap in a ProxyBitmap and
 * stores it in the mutable image field.
 */
package com.garsatro.eduittraining.helpers

import android.graphics.Bitmap

import com.garsatro.eduittraining.models.UserServerModel
import com.garsatro.eduittraining.models.interfaces.Model
import com.garsatro.eduittraining.utils.image.ProxyBitmap

import java.io.Serializable

class Tester(val name: String,
             val surename: String,
             val points: Int,
             val position: Int,
             val imageUrl: String? = null,
             var image: ProxyBitmap? = null,
             val isUser: Boolean = false,
             val userServerModel: UserServerModel? = null) : Serializable, Model {

    /**
     * A null bitmap leaves image as it was, and the ProxyBitmap created up front is dropped.
     */
    fun toStream(bitmap: Bitmap?) {
        val proxyBitmap = ProxyBitmap()
        bitmap?.let {
            proxyBitmap.ProxyBitmap(it)
            image = proxyBitmap
        }
    }
}
