/*
 * Maps a numeric RSS source filter id to the name shown for it and to a color resource. Both
 * lookups switch on the same nine constants, and any other id falls back to an unknown name and
 * gray. A new source therefore needs a constant plus a branch in each method.
 */
package com.garsatro.eduittraining.helpers

import android.content.Context

import androidx.annotation.ColorRes

import com.garsatro.eduittraining.R

object RssArticlesFiltersHelper {
    /**
     * Ids run from 1 to 9, and both methods match on these exact values, so renumbering one
     * changes the name and color that any caller holding the old number gets.
     */
    const val FILTER_DEVELOPSENSE = 1
    const val FILTER_EUROSTARSOFTWARETESTING = 2
    const val FILTER_TESTINGGOOGLEBLOG = 3
    const val FILTER_SOFTWARETESTINGHELP = 4
    const val FILTER_SATISFICE = 5
    const val FILTER_SHINO = 6
    const val FILTER_ANGRYWEASEL = 7
    const val FILTER_THETESTEYE = 8
    const val FILTER_TESTERZYPL = 9

    /**
     * Needs a Context because it loads a localized string; for example, id 3 returns the
     * filter_testinggoogleblog text, while 0 or 10 return filter_unknown.
     */
    fun getFilterNameFromId(context: Context, id: Int): String {
        return when (id) {
            FILTER_DEVELOPSENSE -> context.getString(R.string.filter_developsense)
            FILTER_EUROSTARSOFTWARETESTING -> context.getString(R.string.filter_eurostarsoftwaretesting)
            FILTER_TESTINGGOOGLEBLOG -> context.getString(R.string.filter_testinggoogleblog)
            FILTER_SOFTWARETESTINGHELP -> context.getString(R.string.filter_softwaretestinghelp)
            FILTER_SATISFICE -> context.getString(R.string.filter_satisfice)
            FILTER_SHINO -> context.getString(R.string.filter_shino)
            FILTER_ANGRYWEASEL -> context.getString(R.string.filter_angryweasel)
            FILTER_THETESTEYE -> context.getString(R.string.filter_thetesteye)
            FILTER_TESTERZYPL -> context.getString(R.string.filter_testerzypl)
            else -> context.getString(R.string.filter_unknown)
        }
    }

    /**
     * Returns a color resource ID, not an ARGB value, so callers must resolve it through a Context
     * or ContextCompat before drawing with it; unknown ids give R.color.gray.
     */
    @ColorRes
    fun getFilterColorFromId(id: Int): Int {
        return when (id) {
            FILTER_DEVELOPSENSE -> R.color.colorDarkPastelGreen
            FILTER_EUROSTARSOFTWARETESTING -> R.color.blue_light
            FILTER_TESTINGGOOGLEBLOG -> R.color.purple_200
            FILTER_SOFTWARETESTINGHELP -> R.color.teal_200
            FILTER_SATISFICE -> R.color.purple_700
            FILTER_SHINO -> R.color.black
            FILTER_ANGRYWEASEL -> R.color.brown
            FILTER_THETESTEYE -> R.color.orange_vibrant
            FILTER_TESTERZYPL -> R.color.red_vibrant
            else -> R.color.gray
        }
    }
}
