/*
 * Request body carrying one string under the JSON key data, the same shape as
 * EditionPublicRequest.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class EditionRequest(
    @SerializedName("data")
    val data: String
)
