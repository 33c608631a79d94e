/*
 * Request body wrapping a single string under the JSON key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class EditionPublicRequest(
    @SerializedName("data")
    val data: String
)
