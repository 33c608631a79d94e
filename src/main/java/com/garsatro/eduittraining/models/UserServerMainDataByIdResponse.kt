/*
 * Server response with message, status and time read as plain JSON fields.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * data is only a constructor parameter, passed to DecryptToClass typed with
 * UserServerMainDataByIdResponseData.
 */
class UserServerMainDataByIdResponse(
        @SerializedName("message")
        val message: String,
        @SerializedName("status")
        val status: String,
        data: String,
        @SerializedName("time")
        val time : Long)
    : DecryptToClass<UserServerMainDataByIdResponseData>(data)
