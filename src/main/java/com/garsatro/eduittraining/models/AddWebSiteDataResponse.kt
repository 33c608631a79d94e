/*
 * Type parameter of AddOrChangeWebSiteResponse, holding a Long from "id".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddWebSiteDataResponse constructor(
    @field:SerializedName("id")
    val id: Long
)
