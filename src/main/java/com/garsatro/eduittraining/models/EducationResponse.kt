/*
 * Gson model for an education reply with message, status, time and changed areas. Its non-null
 * data string goes to DecryptToClass, typed as an array of EducationResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class EducationResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String,

    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>,
): DecryptToClass<Array<EducationResponseData>>(data)
