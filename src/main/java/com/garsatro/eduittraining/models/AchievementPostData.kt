/*
 * Gson-mapped payload with a required badgeId and optional date and data strings; points defaults
 * to 0.0 when not given.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AchievementPostData(
    @SerializedName("badgeId")
    val badgeId: Long,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("points")
    val points: Double = 0.0
)
