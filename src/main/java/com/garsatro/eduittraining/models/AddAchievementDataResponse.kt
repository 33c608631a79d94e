/*
 * Gson-mapped reply holding an id; fieldErrors stays null when the JSON has no such array.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddAchievementDataResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("fieldErrors")
    val fieldErrors: Array<FieldError>? = null
)
