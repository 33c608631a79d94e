/*
 * Keeps a level and a points total as ints in the app's private preference file named by
 * R.string.preference_file_key. Each method reopens that file from the given context. Each getter
 * returns 0 until its key has been saved, and each saver writes only its own key.
 */
package com.garsatro.eduittraining.database.shared

import android.content.Context

import com.garsatro.eduittraining.R

object SharedLVLHelper {


    private const val SHARED_LVL = "sharedLVL"
    private const val SHARED_POINTS = "sharedPOINTS"

    /* LVL */
    fun getLVL(context: Context): Int {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )
        return sharedPref?.getInt(SHARED_LVL, 0) ?: 0
    }

    fun saveLVL(context: Context, lvl: Int) {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key),
            Context.MODE_PRIVATE
        )
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getLVL already sees the new value but no success result is returned.
        with(sharedPref?.edit()) {
            this?.putInt(SHARED_LVL, lvl)
            this?.apply()
        }
    }

    /* POINTS */
    fun getPOINTS(context: Context): Int {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )
        return sharedPref?.getInt(SHARED_POINTS, 0) ?: 0
    }

    fun savePOINTS(context: Context, points: Int) {
        val sharedPref = context?.getSharedPreferences(
            context.getString(R.string.preference_file_key),
            Context.MODE_PRIVATE
        )
        with(sharedPref?.edit()) {
            this?.putInt(SHARED_POINTS, points)
            this?.apply()
        }
    }
}
