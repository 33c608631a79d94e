/*
 * Sorts items by points in ascending order, null points first; any element that is not an
 * ItemResponseData fails the cast.
 */
package com.garsatro.eduittraining.ui.activities.ranking

import com.garsatro.eduittraining.models.ItemResponseData
import kotlin.comparisons.compareValues

class TopListPointsComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val e1 = (o1 as ItemResponseData).points
        val e2 = (o2 as ItemResponseData).points
        return compareValues(e1, e2)
    }
}
