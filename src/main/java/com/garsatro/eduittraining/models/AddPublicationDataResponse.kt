/*
 * Type parameter of AddOrChangePublicationResponse, holding a Long from "id".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddPublicationDataResponse(
    @field:SerializedName("id")
    val id: Long
)
