/*
 * Element type that EventOtherTypeResponse decodes its data payload into: an other-category event
 * as the server returns it, with the keys of EventOtherTypePostData plus a Long id.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without running its constructor, so the online default is not applied and
 * a missing online key reads as false.
 */
class EventOtherTypeResponseData(
        @SerializedName("id")
        val id : Long,
        @SerializedName("name")
        val name : String,
        @SerializedName("startDate")
        val startDate : String,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("endDate")
        val endDate: String?,
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("online")
        val online : Boolean = true,
        @SerializedName("place")
        val place : String?,
        @SerializedName("url")
        val url : String?,
        @SerializedName("twitter")
        val twitter : String?,
        @SerializedName("notes")
        val notes : String?,
        @SerializedName("notification")
        val notification : Boolean,
        @SerializedName("language")
        val  language : String

)
