/*
 * Holds a reply's message, status and time, read by their JSON keys, and passes the optional data
 * string to DecryptToClass, typed to AddExamResultDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AddExamResultResponse(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("status") val status: String,
    data: String? = null,
    @field:SerializedName("time") val time: Long) : DecryptToClass<AddExamResultDataResponse>(data)
