/*
 * Wraps a single exam info item and a numeric status.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

data class ExamViewResponse(
    @SerializedName("data") val examInfoView: ExamInfoItem,
    @SerializedName("status") val status:Int
)
