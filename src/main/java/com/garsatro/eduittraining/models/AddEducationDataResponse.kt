/*
 * Gson-mapped reply carrying the record id, its institution id, a time value and the list of
 * changed areas.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddEducationDataResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("institutionId")
    val institutionId: Long,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
)
