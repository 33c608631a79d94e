package com.garsatro.eduittraining.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * HTML text (such as a feed title with entities or tags) as styled text for a TextView.
 */
class StringHTMLConvert(private val text: String) {

    fun fromHtml(): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
