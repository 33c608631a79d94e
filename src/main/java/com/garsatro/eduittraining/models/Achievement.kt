/*
 * Plain holder tying a name and BadgeItem to an optional drawable resource or view.
 */
package com.garsatro.eduittraining.models

import android.view.View

class Achievement(
    val name: String,
    val drawableResId: Int? = null,
    val layout: View? = null,
    val badgeItem: BadgeItem,
    val isNewAchievement: Boolean = false,
)
