/*
 * Log reply envelope; data is not stored here but handed to DecryptToClass typed for
 * LogResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class LogResponse(
        @SerializedName(value = "message") val message: String,
        @SerializedName(value = "status") val status: String,
        data: String,
        @SerializedName(value = "time") val time: Long
) : DecryptToClass<LogResponseData>(data)
