/*
 * One RSS feed entry from the server; Gson fills id, name, url and the show flag from keys of the
 * same name.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class RssResponseData (
    @SerializedName("id")
    val id : Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("show")
    val show : Boolean
)
