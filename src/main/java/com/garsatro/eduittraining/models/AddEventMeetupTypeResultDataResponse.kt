/*
 * Gson-mapped result carrying just one id value.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddEventMeetupTypeResultDataResponse(
    @SerializedName("id")
    val id: Long
)
