package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * One item of a data area: its name, group and server id, an optional number description and
 * the ids of the items it lists.
 */
class DataAreaDataResponse(
    @SerializedName("nameOfData")
    val nameOfData: String,
    @SerializedName("area_group")
    val area_group: String?,
    @SerializedName("idServer")
    val idServer: Long,
    @SerializedName("numberDescription")
    var numberDescription: String?,
    @SerializedName("numberIdList")
    val numberIdList: Array<Long>?
)
