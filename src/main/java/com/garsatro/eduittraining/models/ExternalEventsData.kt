package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A conference, training or meetup of the external lists. Dates are yyyy-MM-dd.
 */
class ExternalEventsData(
    @Expose @SerializedName("id") val id: Long,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("startDate") val startDate: String,
    @Expose @SerializedName("endDate") val endDate: String?,
    @Expose @SerializedName("online") val online: Boolean,
    @Expose @SerializedName("place") val place: String?,
    @Expose @SerializedName("url") val url: String?,
    @Expose @SerializedName("twitter") val twitter: String?,
    @Expose @SerializedName("language") val language: String
)
