package com.garsatro.eduittraining.utils

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * The current user's server id, stored as "user_id" by the full user download; 0 when nobody is
 * logged in (Utils.logOut resets it).
 */
class UserHelper(private val context: Context) {

    val userId: Long
        get() = PreferenceManager.getDefaultSharedPreferences(context).getLong("user_id", 0)
}
