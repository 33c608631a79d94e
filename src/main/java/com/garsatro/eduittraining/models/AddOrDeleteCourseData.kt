/*
 * Request body holding one string under the JSON key "data".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddOrDeleteCourseData constructor(
    @field:SerializedName("data")
    val data: String
)
