/*
 * Gson model of a points-edit response. Message, status, time and changed areas are plain
 * properties, while the optional data string is handed to the DecryptToClass base, typed as
 * AddAchievementDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class EditionPointsResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String? = null,

    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>,
): DecryptToClass<AddAchievementDataResponse>(data)
