package com.garsatro.eduittraining.utils

import android.app.Activity
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * Applies the language ("en" or "pl") to the activity's resources and stores it under "language",
 * which BaseActivity reads on every start (a change there restarts the splash).
 */
class Language {

    fun setLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = activity.resources
        val conf = res.configuration
        conf.setLocale(locale)
        res.updateConfiguration(conf, res.displayMetrics)
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language", language).apply()
    }
}
