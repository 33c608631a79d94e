/*
 * Part of the stand-in for the ImagePicker library (com.github.dhaval2404.imagepicker), which Maven Central
 * does not serve. Opens the system picker (ACTION_GET_CONTENT) for images of the given mime types, then writes
 * the picked image, cut to the crop ratio, scaled into the maximum size and compressed, to a file in the cache
 * and returns its file Uri as the result data.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val mimeTypes = intent.getStringArrayExtra(ImagePicker.EXTRA_MIME_TYPES) ?: emptyArray()
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            if (mimeTypes.isNotEmpty()) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            try {
                startActivityForResult(pick, REQUEST_PICK)
            } catch (e: Exception) {
                finishWithError(e.message ?: "No gallery app")
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        Thread {
            try {
                val file = process(uri)
                runOnUiThread {
                    setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
                    finish()
                }
            } catch (e: Exception) {
                runOnUiThread { finishWithError(e.message ?: e.toString()) }
            }
        }.start()
    }

    private fun finishWithError(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }

    private fun process(uri: Uri): File {
        val picked = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Not an image")
        var bitmap = cropToRatio(
            picked,
            intent.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f),
            intent.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f)
        )
        bitmap = scaleInto(
            bitmap,
            intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0),
            intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        )
        val maxBytes = intent.getLongExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0L) * 1024
        var quality = 100
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (maxBytes > 0 && bytes.size > maxBytes && quality > 0)

        val dir = File(cacheDir, "image_picker").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        file.writeBytes(bytes)
        return file
    }

    /**
     * Picks the crop region itself, with no crop screen. The ImagePicker library instead lets the
     * user place the crop on a crop screen. This stub takes the largest centred region of ratio
     * x:y. For example, a 4000x3000 image with 1:1 first gives height 4000, which is too tall.
     * That becomes 3000x3000, starting at x 500.
     */
    private fun cropToRatio(bitmap: Bitmap, x: Float, y: Float): Bitmap {
        if (x <= 0f || y <= 0f) return bitmap
        var width = bitmap.width
        var height = (width * y / x).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * x / y).toInt()
        }
        if (width == bitmap.width && height == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    private fun scaleInto(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        if (maxWidth <= 0 || maxHeight <= 0) return bitmap
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()),
            true
        )
    }

    companion object {
        private const val REQUEST_PICK = 1
    }
}
