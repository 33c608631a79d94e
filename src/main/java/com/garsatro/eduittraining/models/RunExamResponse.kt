/*
 * Reply to starting an exam: Gson puts the JSON "data" object into ExamInfoItem, next to a numeric
 * status.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

data class RunExamResponse (
    @SerializedName("data")
    val ExamInfoItem: ExamInfoItem,
    @SerializedName("status")
    val status: Int
)
