/*
 * Request body that carries only a new integer rating value, marked @Expose.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingPutData(
    @SerializedName("value")
    @Expose
    val value: Int
)
