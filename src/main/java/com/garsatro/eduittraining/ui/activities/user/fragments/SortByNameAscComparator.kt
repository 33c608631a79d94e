/*
 * Orders two Experiences by their specialization strings, leaving the whole comparison to
 * StringUtils().sortString. A new StringUtils is created on every comparison.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.utils.StringUtils

object SortByNameAscComparator : (Experience, Experience) -> Int {
    override fun invoke(first: Experience, second: Experience): Int {
        return StringUtils().sortString(
            first.specialization,
            second.specialization
        )
    }
}
