/*
 * Reply holding message, status, a DataFormsError read from "data", and a time that is nullable so
 * a missing value can be held.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class MailActivateResponse(
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: DataFormsError,
    @SerializedName("time") val time: Long?
)
