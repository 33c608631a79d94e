/*
 * Request body that reports one exam attempt: its date, the external exam id, the score and the
 * pass flag.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExamResultPostData(
    @Expose
    @SerializedName("date")
    val date: String,

    @Expose
    @SerializedName("externalExamId")
    val externalExamId: Long,

    @Expose
    @SerializedName("result")
    val result: Double,

    @Expose
    @SerializedName("isPassed")
    val isPassed:Boolean
)
