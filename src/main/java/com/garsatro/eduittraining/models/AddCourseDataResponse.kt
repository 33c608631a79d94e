/*
 * Gson-mapped reply holding a record id and its institution id.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddCourseDataResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("institutionId")
    val institutionId: Long)
