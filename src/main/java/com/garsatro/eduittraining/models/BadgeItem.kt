/*
 * Describes one badge for display: optional achievement, string and drawable resources, earned
 * flag, values, points and two optional callbacks run with an activity.
 */
package com.garsatro.eduittraining.models

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.ui.utils.slider.Slider

/**
 * Only budgeType and badgeID lack defaults, so each construction must pass them; the var fields
 * can change afterwards.
 */
data class BadgeItem(
    var achievement: Achievement? = null,
    val budgeType: Int,
    var badgeID: Long,
    @StringRes var nameRedId: Int? = null,
    @StringRes val description: Int? = null,
    var description_string: String? = null,
    var isEarned: Boolean = false,
    @DrawableRes var drawableResId: Int? = null,
    val text: String = "",
    val value_string: String? = null,
    var value_int: Int? = null,
    var date: String? = null,
    var point: Int = 0,
    var give_point: Int = 0,
    val linked: ((activity: Activity, backStackModel: BackStackModel, slider: Slider) -> Unit)? = null,
    var smallLinked: ((activity: Activity) -> Unit)? = null,
)
