/*
 * Holds a validity flag with an optional protocol and corrected URL.
 */
package com.garsatro.eduittraining.utils

class CorrectlyVal(var isCorrectly: Boolean, var protocol: String?,var correctUrl: String?) {

}
