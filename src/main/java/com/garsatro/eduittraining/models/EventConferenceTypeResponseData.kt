/*
 * Gson model of a stored conference-type event. It mirrors EventConferenceTypePostData, plus a
 * Long id and without @Expose marks.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without calling this constructor, so the true default of online applies only
 * to Kotlin callers. A JSON body that lacks online gives false, and a missing key for a non-null
 * String leaves it null.
 */
class EventConferenceTypeResponseData(
    @field:SerializedName("id")
    val id: Long,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("startDate")
    val startDate: String,

    @field:SerializedName("startTime")
    val startTime: String?,

    @field:SerializedName("endDate")
    val endDate: String?,

    @field:SerializedName("endTime")
    val endTime: String?,

    @field:SerializedName("online")
    val online: Boolean = true,

    @field:SerializedName("place")
    val place: String?,

    @field:SerializedName("url")
    val url: String?,

    @field:SerializedName("twitter")
    val twitter: String?,

    @field:SerializedName("notes")
    val notes: String?,

    @field:SerializedName("notification")
    val notification: Boolean,

    @field:SerializedName("externalId")
    val externalId: String?,

    @field:SerializedName("language")
    val language: String
)
