package com.garsatro.eduittraining.utils

import android.content.Context
import android.os.Looper
import android.util.Patterns
import android.widget.EditText
import com.garsatro.eduittraining.R

/**
 * Checks a web address. correctUrl is the address with a scheme ("http://" added when it has
 * none) and is null when the address is not valid; protocol is the scheme the text already had.
 */
class UrlHelper {

    fun check(url: String): CorrectlyVal {
        val text = url.trim()
        val protocol = when {
            text.lowercase().startsWith("https://") -> "https://"
            text.lowercase().startsWith("http://") -> "http://"
            else -> null
        }
        if (!Patterns.WEB_URL.matcher(text).matches()) {
            return CorrectlyVal(false, protocol, null)
        }
        return CorrectlyVal(true, protocol, if (protocol == null) "http://$text" else text)
    }

    /**
     * Checks the field's text and shows the error on the field when it is not a valid address; the field changes
     * only on the main thread (a caller on a worker thread shows the error itself).
     */
    fun check(context: Context, editText: EditText): CorrectlyVal {
        val result = check(editText.text.toString())
        if (!result.isCorrectly && Looper.myLooper() == Looper.getMainLooper()) {
            editText.error = context.getString(R.string.incorrect_url)
            editText.requestFocus()
        }
        return result
    }
}
