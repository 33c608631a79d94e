/*
 * Gson model of a conference-type event, where name, startDate, notification and language are
 * required and every other field may be null.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventConferenceTypePostData(
    @Expose
    @field:SerializedName("name")
    val name: String,

    @Expose
    @field:SerializedName("startDate")
    val startDate: String,

    @Expose
    @field:SerializedName("startTime")
    val startTime: String?,

    @Expose
    @field:SerializedName("endDate")
    val endDate: String?,

    @Expose
    @field:SerializedName("endTime")
    val endTime: String?,

    @Expose
    @field:SerializedName("online")
    val online: Boolean = true,

    @Expose
    @field:SerializedName("place")
    val place: String?,

    @Expose
    @field:SerializedName("url")
    val url: String?,

    @Expose
    @field:SerializedName("twitter")
    val twitter: String?,

    @Expose
    @field:SerializedName("notes")
    val notes: String?,

    @Expose
    @field:SerializedName("notification")
    val notification: Boolean,

    @Expose
    @field:SerializedName("externalId")
    val externalId: String?,

    @field:SerializedName("language")
    val language: String
)
