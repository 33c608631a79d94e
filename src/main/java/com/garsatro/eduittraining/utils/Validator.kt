/*
 * Checks that the whole email matches Android's email address pattern.
 */
package com.garsatro.eduittraining.utils

import android.util.Patterns

class Validator {

    fun isValidEmailAddress(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
