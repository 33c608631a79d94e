/*
 * Carries a reply's message and status; the nullable data string is not a property here and goes
 * only to DecryptToClass, typed with DataErrors.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class LogoutResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String?
) : DecryptToClass<DataErrors>(data)
