/*
 * Compares two elements by their ExamInfo name using the supplied string comparator, and the cast
 * fails for any other element type.
 */
package com.garsatro.eduittraining.ui.activities.exam

import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo

class FilterListCompareBy2<T>(val comparator: Comparator<in String>) : Comparator<T> {
    override fun compare(a: T, b: T): Int = comparator.compare((a as ExamInfo).name, (b as ExamInfo).name)
}
