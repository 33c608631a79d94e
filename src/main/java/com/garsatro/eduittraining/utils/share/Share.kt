package com.garsatro.eduittraining.utils.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View

/**
 * Shares a picture of a view through the system chooser. resultShare(true) follows once the
 * chooser is opened, resultShare(false) when the picture could not be made or stored.
 */
abstract class Share(private val context: Context) {

    abstract fun resultShare(complete: Boolean)

    /**
     * The view is drawn after its next layout, so views just made visible are in the picture.
     */
    fun shareView(view: View) {
        view.post {
            try {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val path = MediaStore.Images.Media.insertImage(
                    context.contentResolver, bitmap, "share_" + System.currentTimeMillis(), null
                )
                if (path == null) {
                    resultShare(false)
                    return@post
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/png"
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, null))
                resultShare(true)
            } catch (e: Exception) {
                e.printStackTrace()
                resultShare(false)
            }
        }
    }
}
