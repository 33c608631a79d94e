/*
 * Holds one meetup event, the element type of EventMeetupTypeResponse's DecryptToClass base; it
 * repeats the fields of EventMeetupTypePostData plus id, without any @Expose annotations.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key externalId fills sourceId, and online is true only when a Kotlin caller leaves it
 * out.
 */
class EventMeetupTypeResponseData(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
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
        @SerializedName("externalId") val sourceId: String?,
        @SerializedName("language") val language: String
)
