/*
 * Saves the RSS filter selection as one opaque string in the app's private preferences file, named
 * by preference_file_key, and reads it back. Both methods must use the same file name and key, and
 * the callers decide the string's format.
 */
package com.garsatro.eduittraining.helpers

import android.content.Context

import com.garsatro.eduittraining.R

object SharedPreferencesHelper {

    private const val SHARED_LANGUAGE = "sharedLanguage"
    private const val SHARED_RSS_FILTERS = "sharedRssFilters"

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * getRssFilters call made right after sees the new string.
     */
    @JvmStatic
    fun saveRssFilters(context: Context, mapString: String) {
        val sharedPref = context.getSharedPreferences(
            context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            editor.putString(SHARED_RSS_FILTERS, mapString)
            editor.apply()
        }
    }

    @JvmStatic
    fun getRssFilters(context: Context): String {
        val sharedPref = context.getSharedPreferences(
            context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        var filtersMap : String? = null
        if (sharedPref != null) {
            filtersMap = sharedPref.getString(SHARED_RSS_FILTERS, null)
        }

        // When nothing is saved this returns an empty string, so callers cannot tell a missing
        // value from a saved empty one.
        return filtersMap ?: ""
    }
}
