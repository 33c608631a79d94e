/*
 * Request body with one string field, serialized under the key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class EditionRequestPoints(
    @SerializedName("data")
    val data: String
)
