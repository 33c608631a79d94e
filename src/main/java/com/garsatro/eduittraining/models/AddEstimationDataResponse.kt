/*
 * Gson-mapped result holding only the id of the added record.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddEstimationDataResponse(
    @SerializedName("id")
    val id: Long
)
