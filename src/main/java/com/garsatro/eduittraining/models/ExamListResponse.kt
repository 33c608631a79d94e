/*
 * Wraps a JSON list of exam info items together with a numeric status.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

data class ExamListResponse(
    @SerializedName("data") val examInfoList:List<ExamInfoItem>,
    @SerializedName("status") val status:Int
)
