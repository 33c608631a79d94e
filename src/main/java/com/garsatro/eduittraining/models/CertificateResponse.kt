/*
 * Certificate response with message, status, time and the list of changed areas.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * Raw data string is handed to DecryptToClass, not stored here.
 */
class CertificateResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>,
    data: String
) : DecryptToClass<Array<CertificateResponseData>>(data)
