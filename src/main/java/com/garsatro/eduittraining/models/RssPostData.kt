/*
 * A feed as sent to the server: name and url go out under their own JSON keys, and shoving goes
 * out under "show".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RssPostData (
    @Expose
    @SerializedName("name")
    val name : String,
    @Expose
    @SerializedName("url")
    val url : String,
    @Expose
    @SerializedName("show")
    val shoving : Boolean
)
