/*
 * Holds meetup event fields for Gson; every property except language carries @Expose, so a Gson
 * built with excludeFieldsWithoutExposeAnnotation skips language, while a default Gson ignores
 * @Expose.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * sourceId is written and read under the JSON key externalId, and online is true when a Kotlin
 * caller leaves it out.
 */
class EventMeetupTypePostData(
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("startDate") val startDate: String,
    @Expose @SerializedName("startTime") val startTime: String?,
    @Expose @SerializedName("endDate") val endDate: String?,
    @Expose @SerializedName("endTime") val endTime: String?,
    @Expose @SerializedName("online") val online: Boolean = true,
    @Expose @SerializedName("place") val place: String?,
    @Expose @SerializedName("url") val url: String?,
    @Expose @SerializedName("twitter") val twitter: String?,
    @Expose @SerializedName("notes") val notes: String?,
    @Expose @SerializedName("notification") val notification: Boolean,
    @Expose @SerializedName("externalId") val sourceId: String?,
    @SerializedName("language") val language: String
)
