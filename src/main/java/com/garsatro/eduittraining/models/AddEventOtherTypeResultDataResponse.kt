/*
 * Gson-mapped result holding only the id field.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddEventOtherTypeResultDataResponse(
    @SerializedName("id")
    val id: Long)
