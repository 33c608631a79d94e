/*
 * Streams a file as an OkHttp request body and reports upload progress on the Android main thread.
 * writeTo copies the file to the sink in 8 KiB chunks. Before each chunk it posts a ProgressUpdate
 * with the bytes sent so far, which the optional callback receives as a percentage.
 */
package com.garsatro.eduittraining.models

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class UploadRequestBody(private val file: File, private val contentType: String, private val callback: UploadCallback? = null) : RequestBody() {

    override fun contentType(): MediaType? {
        return "$contentType/*".toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return file.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val length = file.length()
        val bufferSize = 1024 * 8
        val buffer = ByteArray(bufferSize)
        FileInputStream(file).use { fileInputStream ->
            val handler = Handler(Looper.getMainLooper())
            var uploader = 0L
            while (true) {
                val read = fileInputStream.read(buffer)
                if (read == -1) {
                    break
                }
                // Progress is posted before the chunk is counted, so the last report stays below
                // 100. A 20480-byte file posts 0, 8192 and 16384 bytes, which is 0, 40 and 80
                // percent.
                handler.post(ProgressUpdate(uploader, length))
                uploader += read.toLong()
                sink.write(buffer, 0, read)
            }
        }
    }

    inner class ProgressUpdate(private val uploaded: Long, private val total: Long): Runnable {
        override fun run() {
            // An empty file never reaches the post in writeTo, so total is never zero here.
            this@UploadRequestBody.callback?.onProgressUpdate((100 * uploaded / total).toInt())
        }
    }

    interface UploadCallback {
        fun onProgressUpdate(percentage: Int)
    }
}
