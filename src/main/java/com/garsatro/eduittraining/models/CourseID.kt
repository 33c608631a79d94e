/*
 * Wraps an array of course ids, which Gson maps to and from the JSON key courseIds.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class CourseID(
    @SerializedName("courseIds") val courseIds: Array<Long>
    )
