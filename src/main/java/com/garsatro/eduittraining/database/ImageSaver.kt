/*
 * Saves, loads and deletes images inside a named directory, either app-private through
 * Context.getDir or under the public Pictures folder when external is set. A caller configures one
 * instance through the chained setters, then calls save, load, loadFile or delete. Each operation
 * resolves its path from directoryName and fileName at call time, and the defaults are images and
 * image.png.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

internal class ImageSaver(private val context: Context) {

    private var directoryName = "images"
    private var fileName = "image.png"
    private var external = false
    private var isDirectoryToDelete = false
    private var fileNameDelete = ""

    companion object {
        const val directoryUserCertificateImage = "user_certificates_image"
        const val directoryUserImage = "user_profile_image"
        const val directoryRSS = "images_rss"
        const val directoryRankingImage = "ranking_profile_image"
        const val directoryAdImage = "ad_images"
        const val directoryDB = "databases"
        const val directoryJson = "directory_json"

        // Checks if external storage is available for read and write
        fun isExternalStorageWritable(): Boolean {
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }

        // Checks if external storage is available to at least read
        fun isExternalStorageReadable(): Boolean {
            val state = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
        }
    }

    fun setFileName(fileName: String): ImageSaver {
        this.fileName = fileName
        return this
    }

    fun setExternal(external: Boolean): ImageSaver {
        this.external = external
        return this
    }

    fun setDirectoryName(directoryName: String): ImageSaver {
        this.directoryName = directoryName
        return this
    }

    /**
     * Writes the bitmap as PNG, overwriting any file of the same name; the quality value of 100
     * has no effect on lossless PNG. Any exception returns false, and the stream is closed in
     * finally whether compress succeeded or not.
     */
    fun save(bitmapImage: Bitmap): Boolean {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(createFile())
            return bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Creates the directory when it is absent, and a failed mkdirs is only logged, so the later
     * open fails instead. save, load and loadFile all resolve their path here, so even a lookup
     * creates the directory.
     */
    private fun createFile(): File {
        val directory: File = if (external) {
            getAlbumStorageDir(directoryName)
        } else {
            context.getDir(directoryName, Context.MODE_PRIVATE)
        }
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e("ImageSaver", "Error creating directory $directory")
        }

        return File(directory, fileName)
    }

    private fun getAlbumStorageDir(albumName: String): File {
        // Get the directory for the user's public pictures
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName)
    }

    /**
     * A missing file returns null without opening anything; an undecodable file or an I/O error
     * also yields null, and the error is only printed.
     */
    fun load(): Bitmap? {
        var b: Bitmap? = null
        var fis: FileInputStream? = null
        try {
            val f: File = createFile()
            if (!f.exists()) {
                return null
            }
            fis = FileInputStream(f)
            b = BitmapFactory.decodeStream(fis)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return b
    }

    fun loadFile(): File {
        return createFile()
    }

    fun fileNameForDelete(name: String): ImageSaver {
        fileNameDelete = name
        return this
    }

    /**
     * With an explicit file it deletes that path. With none it resolves the configured directory
     * and deletes the whole directory when fileNameDelete is empty, or else only that named file
     * inside it, so setDirectoryName("images_rss") alone removes that directory with all its
     * files.
     */
    fun delete(file: File? = null): Boolean {
        try {
            var directory = file
            if (directory == null) {
                directory = if (external) {
                    getAlbumStorageDir(directoryName)
                } else {
                    context.getDir(directoryName, Context.MODE_PRIVATE)
                }

                // A missing directory is created here first, so asking to delete an absent
                // directory ends in deleting the new empty one and returning true.
                if (!directory.exists() && !directory.mkdirs()) {
                    Log.e("ImageSaver", "Error creating directory $directory")
                }

                if (fileNameDelete == "") {
                    isDirectoryToDelete = true
                } else {
                    isDirectoryToDelete = false
                    directory = File(directory, fileNameDelete)
                }
            }
            if (directory.isDirectory) {

                val children: Array<File> = directory.listFiles()!!
                for (child in children) {

                    // Subdirectories are emptied recursively first because File.delete cannot
                    // remove a non-empty directory. The recursive call also removes the
                    // subdirectory, so the child.delete that follows simply returns false.
                    if (child.isDirectory) {
                        delete(child)
                    }
                    child.delete()

                }
                if (directory.delete()) {
                    return true
                } else {
                    System.out.println("can't delete folder : $directory")
                }
            } else if (directory.exists()) {
                directory.delete()
                // Success is judged by the path no longer existing, not by the result of the
                // delete call.
                return !directory.exists()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }
}
