/*
 * Holds one job-interview event, the element type of EventJobInterviewTypeResponse's
 * DecryptToClass base; it has the fields of EventJobInterviewTypePostData plus id, and here
 * jobOffer is non-null.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Start date and start time are separate strings, and the end date and end time may both be null;
 * online is true only when a Kotlin caller leaves it out.
 */
class EventJobInterviewTypeResponseData(
        @SerializedName("id") val id: Long,
        @SerializedName("jobOffer") val jobOffer: String,
        @SerializedName("jobPosition") val jobPosition: String,
        @SerializedName("employer") val employer: String,
        @SerializedName("startDate") val startDate: String,
        @SerializedName("startTime") val startTime: String?,
        @SerializedName("endDate") val endDate: String?,
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("online") val online: Boolean = true,
        @SerializedName("place") val place: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("twitter") val twitter: String?,
        @SerializedName("notes") val notes: String?,
        @SerializedName("notification") val notification: Boolean,
        @SerializedName("language") val language: String
)
