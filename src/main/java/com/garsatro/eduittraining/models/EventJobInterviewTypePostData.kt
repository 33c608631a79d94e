/*
 * Holds the fields of a job-interview event under @SerializedName keys; unlike
 * EventJobInterviewTypeResponseData it has no id, and jobOffer may be null.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Only jobPosition, employer, startDate, notification and language are non-null, and online is
 * true when a Kotlin caller leaves it out.
 */
class EventJobInterviewTypePostData(
        @SerializedName("jobOffer") val jobOffer: String?,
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
        @SerializedName("language") val language: String)
