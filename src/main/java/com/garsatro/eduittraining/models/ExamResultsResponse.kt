/*
 * Response for exam results with message, status, time and changed areas.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * The data string is not stored as a property. It is handed to DecryptToClass, which is typed for
 * an array of ExamResultsResponseData.
 */
class ExamResultsResponse(
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: String,
    data: String,
    @SerializedName("time") val time: Long,
    @SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>
) : DecryptToClass<Array<ExamResultsResponseData>>(data)
