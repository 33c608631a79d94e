/*
 * Gson-mapped reply with message, status, time and changed areas. The data string has no
 * SerializedName, is not kept as a property, and is passed to DecryptToClass, which is
 * parameterised with Array<AchievementResponseData>.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AchievementResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>): DecryptToClass<Array<AchievementResponseData>>(data)
