/*
 * Gson model of one entry whose JSON keys match the property names, shoving and is_edited
 * included; idServer, filterId, nameInDB, isDelete and is_edited are nullable, the rest are not.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class MixedRSS(
    @SerializedName("id") var id: Long,
    @SerializedName("idServer") var idServer: Long?,
    @SerializedName("url") var url: String,
    @SerializedName("name") var name: String,
    @SerializedName("rss") var rss: String,
    @SerializedName("filterId") var filterId: Long?,
    @SerializedName("nameInDB") var nameInDB: String?,
    @SerializedName("shoving") var shoving: Boolean,
    @SerializedName("isDelete") var isDelete : Boolean?,
    @SerializedName("is_edited") var is_edited: Boolean?,
    @SerializedName("imageId") var imageId : Int,
)
