/*
 * Maps a JSON object's id, institutionId, time and array of ChangedAreas entries, each by its
 * serialized key, into read-only properties.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddExperienceDataResponse(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("institutionId") val institutionId: Long,
    @field:SerializedName("time") val time: Long,
    @field:SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>
)
