/*
 * Applies a requested locale to a context's configuration and returns the result wrapped in
 * ContextUtils.
 */
package com.garsatro.eduittraining.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class ContextUtils(base: Context) : ContextWrapper(base) {

    companion object {

        fun updateLocale(c: Context, localeToSwitchTo: Locale): ContextWrapper {
            var context = c
            val res = c.resources
            val config = res.configuration

            val localeList = LocaleList(localeToSwitchTo)
            // This also replaces the process-wide default locale list, not only this context's.
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)

            // From API 25 a new configuration context is created; older versions update the
            // existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context = c.createConfigurationContext(config)

            } else {
                res.updateConfiguration(config, res.displayMetrics)
            }
            return ContextUtils(context)
        }
    }
}
