/*
 * Crops bitmaps to circles and saves or deletes avatar, certificate and ad images through
 * FileStore, keeping the image name stored on the User or Certificate in step with the files. The
 * replace methods delete the old file first and then save the new one. A record's name field
 * changes only when the file operation succeeds, and a successful delete also sets a change flag.
 * A failed avatar or certificate save shows a toast on the main thread.
 */
package com.garsatro.eduittraining.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.models.ImageFile

class ImageHelper(val context: Context) {

    fun getRoundImage(image: Bitmap): Bitmap {
        val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The radius is half the smaller side, so a 200x100 image gives r = 50 centred at (100,
        // 50); pixels outside the circle stay transparent in the new ARGB_8888 bitmap.
        val r = ((image.width / 2).coerceAtMost((image.height / 2))).toFloat()
        canvas.drawCircle((image.width / 2).toFloat(), (image.height / 2).toFloat(), r, paint)
        return bitmap
    }

    fun deleteOldAndSaveNewAvatar(user: User, bitmap: Bitmap): UserAvatarResult{
       deleteAvatar(user)
       return saveAvatar(user, bitmap)
    }

    fun deleteAvatar(user: User){
        val imageName = user.imageName
        // Nothing happens when no name is stored; a failed delete leaves both the name and the
        // change flag untouched.
        if (imageName != null && !imageName.equals("")){
            val fileStore = FileStore(context)
            val result = fileStore.deleteUserProfileImage(imageName)
            if (result) {
                user.imageName = ""
                user.avatarChange = true
            }
        }
    }

    fun saveAvatar(user: User, bitmap: Bitmap): UserAvatarResult {
        // The name comes from the current time in milliseconds, so successive saves get distinct
        // file names.
        val image = ImageFile(bitmap, "${System.currentTimeMillis()}IMAGE.png")
        val fileStore = FileStore(context)
        val result  = fileStore.saveUserProfileImage(image)
        return if (result){
            user.imageName = image.name
            UserAvatarResult(user, true)
        } else {
            // Callers save on worker threads, so the message is shown from the main thread;
            // imageName stays unchanged.
            showError()
            UserAvatarResult(user, false)
        }
    }

    fun saveAdImage(bitmap: Bitmap): String?{
        val image = ImageFile(bitmap, "${System.currentTimeMillis()}_AD.png")
        val fileStore = FileStore(context)
        val result  = fileStore.saveAdImage(image)
        // Returns the saved file name for the caller to store, or null when saving failed; no
        // toast is shown here.
        return if (result){
            return image.name
        } else null
    }

    fun deleteAdImages(){
        val fileStore = FileStore(context)
        fileStore.deleteDirectoryAd()
    }

    fun deleteAndSaveNewImageCertificate(certificate: Certificate, bitmap: Bitmap): CertificateImageResult{
        deleteImageCertificate(certificate)
        return saveImageCertificate(certificate, bitmap)
    }

    fun deleteImageCertificate(certificate: Certificate) {
        val imageName = certificate.certificateImageName
        // Same rule as deleteAvatar: only a successful delete clears the name and sets
        // imageChange.
        if (imageName != null && !imageName.equals("")){
            val fileStore = FileStore(context)
            val result = fileStore.deleteUserCertificateImage(imageName)
            if (result) {
                certificate.certificateImageName = ""
                certificate.imageChange = true
            }
        }
    }

    fun saveImageCertificate(certificate: Certificate, bitmap: Bitmap): CertificateImageResult {
        val image = ImageFile(bitmap, "${System.currentTimeMillis()}IMAGE.png")
        val fileStore = FileStore(context)
        val result  = fileStore.saveUserCertificateImage(image)
        return if (result){
            certificate.certificateImageName = image.name
            CertificateImageResult(certificate, true)
        } else {
            showError()
            CertificateImageResult(certificate, false)
        }
    }

    private fun showError() {
        // Returns at once; the toast appears later, when the main thread runs the posted block.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, context.getString(R.string.error_picking_photo), Toast.LENGTH_SHORT).show()
        }
    }

}
