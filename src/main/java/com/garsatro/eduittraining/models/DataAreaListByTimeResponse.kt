/*
 * Holds one area from a Gson-parsed list: its id, its name from JSON key "name", and an optional
 * time.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class DataAreaListByTimeResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val nameOfArea: String,
    @SerializedName("time")
    val time: Long? = null
)
