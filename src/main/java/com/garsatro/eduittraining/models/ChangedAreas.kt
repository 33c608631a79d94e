/*
 * Pairs an area number with a time value, both filled by Gson from the keys area and time.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ChangedAreas (
        @field:SerializedName("area") val area: Int,
        @field:SerializedName("time") val time: Long
)
