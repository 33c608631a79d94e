/*
 * Data class pairing an ExamInfoItem, read from the JSON key data, with an integer status.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

data class EndExamResponse(
    @SerializedName("data")
    val examInfoItem: ExamInfoItem,
    @SerializedName("status")
    val status: Int,

    )
