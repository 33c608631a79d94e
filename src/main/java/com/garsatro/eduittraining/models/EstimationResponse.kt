/*
 * Gson model of a response envelope with message, status, time and changed areas. Its raw data
 * string is handed to DecryptToClass, parameterized with an array of EstimationResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class EstimationResponse(
    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("status")
    val status: String,

    data: String,

    @field:SerializedName("time")
    val time: Long,

    @field:SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
    ) : DecryptToClass<Array<EstimationResponseData>>(data)
