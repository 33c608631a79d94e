/*
 * One speech entry as received, with an optional url. It implements java.io.Serializable, so it
 * can be passed wherever a Serializable is accepted.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SpeechResponseData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("url")
    val url: String? = null
) : Serializable
