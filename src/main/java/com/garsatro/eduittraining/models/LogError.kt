/*
 * Error report for Gson output. The device fields default to Build values read when an instance is
 * constructed, so callers need to supply only the application version, the message and both stack
 * traces. The time default is built from DateUtils with the pattern yyyy-MM-dd HH:mm:ss, and
 * errorMessage goes out under the key message.
 */
package com.garsatro.eduittraining.models

import android.os.Build

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.DateUtils

class LogError (@Expose @SerializedName(value = "deviceBrand") val deviceBrand: String = Build.BRAND,
        @Expose @SerializedName(value = "deviceModel") val deviceModel: String = Build.DEVICE,
        @Expose @SerializedName(value = "sdkLevel") val sdkLevel: String = Build.VERSION.SDK,
        @Expose @SerializedName(value = "androidRelease") val androidRelease: String = Build.VERSION.RELEASE,
        @Expose @SerializedName(value = "applicationVersion") val applicationVersion: String,
        @Expose @SerializedName(value = "message") val errorMessage: String,
        @Expose @SerializedName(value = "stackTrace") val stackTrace: String,
        @Expose @SerializedName(value = "stackCauseTrace") val stackCauseTrace: String,
        @Expose @SerializedName(value = "time") val time: String = DateUtils().getDateAsString(DateUtils().getDate(), "yyyy-MM-dd HH:mm:ss"))
