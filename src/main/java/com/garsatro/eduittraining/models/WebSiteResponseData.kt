package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Element type that WebSiteResponse passes to DecryptToClass for its data string.
 */
class WebSiteResponseData (
    @SerializedName("id")
    val id : Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
