/*
 * One Gson-mapped entry with id, date, points and nullable data; its badge field reuses
 * AddAchievementDataResponse, so it carries the badge id.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AchievementResponseData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("date")
    val date: String,
    @SerializedName("points")
    val points: Double,
    @SerializedName("data")
    val data: String?,
    @SerializedName("badge")
    val badge: AddAchievementDataResponse
)
