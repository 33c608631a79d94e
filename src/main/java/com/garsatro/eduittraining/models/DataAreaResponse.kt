/*
 * Gson model of an area with an id, a type, an image string, optional web and Android URLs,
 * optional start and end dates as Long values, and an optional array of language strings.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class DataAreaResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: Long,

    @SerializedName("image")
    val image: String,

    @SerializedName("webUrl")
    val webUrl: String?,
    @SerializedName("androidUrl")
    val androidUrl: String?,

    @SerializedName("startDate")
    val startDate: Long?,
    @SerializedName("endDate")
    val endDate: Long?,

    @SerializedName("languages")
    val languages: Array<String>?,
)
