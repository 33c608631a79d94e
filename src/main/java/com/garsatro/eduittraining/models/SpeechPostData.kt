/*
 * Speech entry sent to the server. Every field carries Expose, so a Gson instance limited to
 * exposed fields still writes all of them; url defaults to null.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpeechPostData (
    @Expose
    @SerializedName("name")
    val name : String,
    @Expose
    @SerializedName("topic")
    val topic : String,
    @Expose
    @SerializedName("type")
    val type : Int,
    @Expose
    @SerializedName("date")
    val date : String,
    @Expose
    @SerializedName("url")
    val url : String? = null
)
