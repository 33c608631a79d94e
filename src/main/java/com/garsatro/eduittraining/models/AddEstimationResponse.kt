/*
 * Shaped like AchievementResponse, except that data is nullable and defaults to null before
 * reaching DecryptToClass, which here targets a single AddEstimationDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AddEstimationResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String? = null,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>): DecryptToClass<AddEstimationDataResponse>(data)
