/*
 * Pairs a year-month-day string with the day count behind it.
 */
package com.garsatro.eduittraining.helpers

class Days(
    val date: String,
    val days: Int
)
