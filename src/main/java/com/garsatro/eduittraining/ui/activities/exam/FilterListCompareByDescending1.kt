/*
 * Orders exams by name in reverse by passing b before a. With an ascending comparator, for
 * example, "Z" comes before "A".
 */
package com.garsatro.eduittraining.ui.activities.exam

import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo

class FilterListCompareByDescending1<T>(val comparator: Comparator<in String>) : Comparator<T> {
    override fun compare(a: T, b: T): Int = comparator.compare((b as ExamInfo).name, (a as ExamInfo).name)
}
