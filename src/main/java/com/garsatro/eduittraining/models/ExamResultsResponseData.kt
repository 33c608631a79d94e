/*
 * A single stored exam result as returned inside the results response.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Here result is a String, while ExamResultPostData sends it as a Double.
 */
class ExamResultsResponseData(
    @SerializedName("id") val id:Long,
    @SerializedName("date") val date:String,
    @SerializedName("isPassed") val isPassed:Boolean,
    @SerializedName("result") val result:String,
    @SerializedName("externalExamId") val externalExamId:Long
)
