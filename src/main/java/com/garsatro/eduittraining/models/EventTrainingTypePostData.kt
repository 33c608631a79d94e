/*
 * Request body for an event of the training category, carrying the keys of EventOtherTypePostData
 * plus externalId; Gson reads the @field-targeted annotations from the backing fields.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * The sourceId property is sent under the JSON key externalId, and language becomes pl only when a
 * Kotlin caller leaves it out.
 */
class EventTrainingTypePostData
constructor(
        @field:SerializedName("name")
        val name : String,
        @field:SerializedName("startDate")
        val startDate : String,
        @field:SerializedName("startTime")
        val startTime: String?,
        @field:SerializedName("endDate")
        val endDate: String?,
        @field:SerializedName("endTime")
        val endTime: String?,
        @field:SerializedName("online")
        val online : Boolean = true,
        @field:SerializedName("place")
        val place : String?,
        @field:SerializedName("url")
        val url : String?,
        @field:SerializedName("twitter")
        val twitter : String?,
        @field:SerializedName("notes")
        val notes : String?,
        @field:SerializedName("notification")
        val notification : Boolean,
        @field:SerializedName("externalId")
        val sourceId : String?,
        @field:SerializedName("language")
        val  language : String = "pl"
)
