/*
 * Gson-mapped result carrying just one id value.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddEventTrainingTypeResultDataResponse(
    @SerializedName("id")
    val id: Long)
