/*
 * Exam session result: the maximum and achieved score points, the cut-off score, the exam id and a
 * passed flag, all filled by Gson.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class Session(
    @SerializedName("maxScorePoints")
    val maxScorePoints : Long,
    @SerializedName("scorePoints")
    val scorePoints : Long,
    @SerializedName("cutOffScore")
    val cutOffScore : Long,
    @SerializedName("examId")
    val examId : Long,
    @SerializedName("passed")
    val passed : Boolean
)
