/*
 * Gson-mapped wrapper holding a single, non-null data string.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddEstimation(
    @SerializedName("data")
    val data: String
)
