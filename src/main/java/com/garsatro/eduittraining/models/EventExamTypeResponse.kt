/*
 * Response with Gson-mapped message, status, time and changedAreas; the unannotated data string
 * goes only to the DecryptToClass base, typed as Array<EventExamTypeResponseData>.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class EventExamTypeResponse(
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: String,
    data: String,
    @SerializedName("time") val time: Long,
    @SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>
) : DecryptToClass<Array<EventExamTypeResponseData>>(data)
