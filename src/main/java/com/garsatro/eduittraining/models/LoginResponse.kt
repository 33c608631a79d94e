/*
 * Login reply with message, status and token; the nullable data goes to DecryptToClass typed for
 * DataErrors.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class LoginResponse(
        @SerializedName(value = "message") val message: String,
        @SerializedName(value = "status") val status: String,
        data: String?,
        @SerializedName(value = "token") val token: String
) : DecryptToClass<DataErrors>(data)
