/*
 * Holds one table row: two-letter code, language_region tag, display name.
 */
package com.garsatro.eduittraining.utils

class Country(val msgid: String,val countryCod: String, var msgstr: String)
