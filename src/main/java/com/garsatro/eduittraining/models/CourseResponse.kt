/*
 * Maps a server reply about courses, where message, status, time and changed areas are plain JSON
 * fields.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class CourseResponse(
        @field:SerializedName("message") val message: String,
        @field:SerializedName("status") val status: String,
        @field:SerializedName("time") val time: Long,
        @field:SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>,
        data: String
    ): DecryptToClass<Array<CourseResponseData>>(data)
