/*
 * Turns an integer into Roman numerals greedily, appending the largest table value as often as it
 * fits.
 */
package com.garsatro.eduittraining.utils

object NumbersFormatter {

    private val romanValues = listOf(
        1000 to "M", 900 to "CM", 500 to "D", 400 to "CD", 100 to "C", 90 to "XC",
        50 to "L", 40 to "XL", 10 to "X", 9 to "IX", 5 to "V", 4 to "IV", 1 to "I"
    )

    /**
     * Roman numeral of a positive number, e.g. 4 -> "IV", 14 -> "XIV".
     */
    fun getRomanNumber(number: Int): String {
        var rest = number
        val result = StringBuilder()
        for ((value, symbol) in romanValues) {
            // E.g. 14: X leaves 4, IV leaves 0, giving XIV; zero or a negative number gives an
            // empty string.
            while (rest >= value) {
                result.append(symbol)
                rest -= value
            }
        }
        return result.toString()
    }
}
