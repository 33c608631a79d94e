/*
 * Wraps ImageSaver to store and fetch bitmaps in per-category private directories (user profile,
 * certificate, RSS, ranking, ad), and reads text files from the app's files area. Each public
 * method builds a new ImageSaver, sets its directory and file name, then calls save, load,
 * loadFile or delete, so no state carries over between calls. Save methods return false before
 * touching disk when the ImageFile's image is null or its name is null or empty, and load methods
 * return null when nothing can be decoded.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import android.graphics.Bitmap
import com.garsatro.eduittraining.models.ImageFile
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

class FileStore(val context: Context) {

    /**
     * Returns null both when the file does not exist and when it exists but cannot be decoded;
     * otherwise it wraps the bitmap with the name it was looked up by.
     */
    fun getImage(fileName: String, directoryTarget: String): ImageFile? {
        val image = ImageSaver(context).apply { setDirectoryName(directoryTarget) }
                .apply { setFileName(fileName) }
                .load()

        if (image != null) {
            return ImageFile().apply {
                this.name = fileName
                this.image = image
            }
        }
        return null
    }

    // Lire le contenu d'un fichier stocké
    fun read(fileName: String): String? {
        // Reads from the app's internal files area, not from the getDir image directories, and
        // joins lines with no separator, so a file holding "ab\ncd" comes back as "abcd". Any
        // IOException, including a missing file, gives null.
        return try {
            // Ouvrir le fichier en lecture dans le répertoire de l'application
            val fis = context.openFileInput(fileName)
            val isr = InputStreamReader(fis)
            val bufferedReader = BufferedReader(isr)
            val sb = StringBuilder()
            var line: String? = null
            // use closes the reader, and through it the underlying streams, even if readLine
            // throws.
            bufferedReader.use {
                while (bufferedReader.readLine()?.also {
                    line = it
                } != null) {
                    sb.append(line)
                }
            }

            // Convertir le contenu du fichier en chaîne de caractères
            sb.toString()
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Returns the path the image would have, whether or not the file exists; resolving it creates
     * the directory as a side effect.
     */
    private fun getImageFile(fileName: String, directoryTarget: String): File {
        return ImageSaver(context).apply { setDirectoryName(directoryTarget) }
                .apply { setFileName(fileName) }
                .loadFile()
    }

    private fun saveImage(fileName: String, directoryName: String, imageBitmap: Bitmap): Boolean {
        return ImageSaver(context)
                .setFileName(fileName).setDirectoryName(directoryName)
                .save(imageBitmap)
    }

    fun getUserProfileImage(name: String): ImageFile? {
        return getImage(name, ImageSaver.directoryUserImage)
    }

    fun getUserProfileImageFile(name: String): File {
        return getImageFile(name, ImageSaver.directoryUserImage)
    }

    /**
     * Both fields are checked before the !! reads, and an empty name is refused since it would not
     * name a file.
     */
    fun saveUserProfileImage(imageFile: ImageFile): Boolean {
        if (imageFile.image == null) {
            return false
        }
        if (imageFile.name == null || imageFile.name == "") {
            return false
        }
        return saveImage(imageFile.name!!, ImageSaver.directoryUserImage, imageFile.image!!)
    }

    fun saveAdImage(imageFile: ImageFile): Boolean {
        if (imageFile.image == null) {
            return false
        }
        if (imageFile.name == null || imageFile.name == "") {
            return false
        }
        return saveImage(imageFile.name!!, ImageSaver.directoryAdImage, imageFile.image!!)
    }

    fun deleteUserProfileImage(name: String): Boolean {
        // fileNameForDelete makes delete remove only that file; without it delete would remove the
        // whole profile-image directory.
        return ImageSaver(context).setDirectoryName(ImageSaver.directoryUserImage).fileNameForDelete(name).delete()
    }

    fun getRssImage(name: String): ImageFile? {
        return getImage(name, ImageSaver.directoryRSS)
    }

    fun saveRssImage(imageFile: ImageFile): Boolean {
        if (imageFile.image == null) {
            return false
        }
        if (imageFile.name == null || imageFile.name == "") {
            return false
        }
        return saveImage(imageFile.name!!, ImageSaver.directoryRSS, imageFile.image!!)
    }

    fun saveRankingImage(imageFile: ImageFile): Boolean {
        if (imageFile.image == null) {
            return false
        }
        if (imageFile.name == null || imageFile.name == "") {
            return false
        }
        return saveImage(imageFile.name!!, ImageSaver.directoryRankingImage, imageFile.image!!)
    }

    fun deleteAllRSSImages(): Boolean {
        // No file name is set, so ImageSaver.delete removes the images_rss directory and
        // everything in it.
        return ImageSaver(context).setDirectoryName(ImageSaver.directoryRSS).delete()
    }

    fun deleteDirectory(directoryName: String): Boolean {
        return ImageSaver(context).setDirectoryName(directoryName).delete()
    }

    fun deleteDirectoryData(file: File): Boolean {
        // Deletes the given path (recursively if it is a directory) and ignores the saver's
        // directory and name settings.
        return ImageSaver(context).delete(file)
    }

    fun getCertificateImageFile(imagePath: String): File {
        return getImageFile(imagePath, ImageSaver.directoryUserCertificateImage)
    }

    fun getAdImageFile(fileName: String): ImageFile? {
        return getImage(fileName, ImageSaver.directoryAdImage)
    }

    fun getUserCertificateImage(name: String): ImageFile? {
        return getImage(name, ImageSaver.directoryUserCertificateImage)
    }

    fun saveUserCertificateImage(imageFile: ImageFile): Boolean {
        if (imageFile.image == null) {
            return false
        }
        if (imageFile.name == null || imageFile.name == "") {
            return false
        }
        return saveImage(imageFile.name!!, ImageSaver.directoryUserCertificateImage, imageFile.image!!)
    }

    fun deleteUserCertificateImage(name: String): Boolean {
        return ImageSaver(context).setDirectoryName(ImageSaver.directoryUserCertificateImage).fileNameForDelete(name).delete()
    }

    fun deleteDirectoryDatabase(): Boolean {
        return ImageSaver(context).setDirectoryName(ImageSaver.directoryDB).delete()
    }

    fun deleteDirectoryAd(): Boolean {
        return ImageSaver(context).setDirectoryName(ImageSaver.directoryAdImage).delete()
    }
}
