/*
 * Gson model of an exam-type event. It shares the schedule, place and notification fields of the
 * conference model, drops twitter and externalId, and adds Double results plus a completion flag.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventExamTypePostData(
    @Expose
    @field:SerializedName("name")
    val name: String,

    @Expose
    @field:SerializedName("startDate")
    val startDate: String,

    @Expose
    @field:SerializedName("startTime")
    val startTime: String? = null,

    @Expose
    @field:SerializedName("endDate")
    val endDate: String? = null,

    @Expose
    @field:SerializedName("endTime")
    val endTime: String? = null,

    @Expose
    @field:SerializedName("online")
    val online: Boolean = true,

    @Expose
    @field:SerializedName("place")
    val place: String? = null,

    @Expose
    @field:SerializedName("url")
    val url: String? = null,
    
    @Expose
    @field:SerializedName("notes")
    val notes: String? = null,

    @Expose
    @field:SerializedName("notification")
    val notification: Boolean,

    @Expose
    @field:SerializedName("maxResult")
    val maxResult: Double? = null,

    @Expose
    @field:SerializedName("actualResult")
    val actualResult: Double? = null,

    @Expose
    @field:SerializedName("actualResultCompleted")
    val actualResultCompleted: Boolean? = null,

    @field:SerializedName("language")
    val language: String
)
