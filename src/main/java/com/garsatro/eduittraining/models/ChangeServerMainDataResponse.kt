/*
 * Maps a server reply about changed data: a message, a status string, a time value and the areas
 * that changed, each with its own time.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ChangeServerMainDataResponse(
        @field:SerializedName("message") val message: String,
        @field:SerializedName("status") val status: String,
        @field:SerializedName("time") val time: Long,
        @field:SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>
        )
