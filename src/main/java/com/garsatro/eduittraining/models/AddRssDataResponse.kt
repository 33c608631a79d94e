/*
 * Type parameter of AddOrChangeRssResponse, holding a Long from "id".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddRssDataResponse constructor(
    @field:SerializedName("id")
    val id: Long
)
