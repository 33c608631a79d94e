/*
 * Element type that EventTrainingTypeResponse decodes its data payload into, with the keys of
 * EventTrainingTypePostData plus a Long id.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * The externalId key is read into sourceId; Gson bypasses the constructor here, so the online
 * default is not applied and absent keys leave fields null, false or 0, even where the Kotlin type
 * is non-null.
 */
class EventTrainingTypeResponseData(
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
        @SerializedName("externalId")
        val sourceId : String?,
        @SerializedName("language")
        val  language : String
)
