/*
 * Holds one exam-type event, the element type of EventExamTypeResponse's DecryptToClass base; each
 * property maps by @SerializedName to the same-named JSON key.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Dates and times are kept as separate strings, and only startDate is required; all three result
 * fields are nullable, and online is true only when a Kotlin caller leaves it out.
 */
class EventExamTypeResponseData(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("startDate") val startDate: String,
        @SerializedName("startTime") val startTime: String?,
        @SerializedName("endDate") val endDate: String?,
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("online") val online: Boolean = true,
        @SerializedName("place") val place: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("notes") val notes: String?,
        @SerializedName("notification") val notification: Boolean,
        @SerializedName("maxResult") val maxResult: Double?,
        @SerializedName("actualResult") val actualResult: Double?,
        @SerializedName("actualResultCompleted") val actualResultCompleted: Boolean?,
        @SerializedName("language") val language: String)
