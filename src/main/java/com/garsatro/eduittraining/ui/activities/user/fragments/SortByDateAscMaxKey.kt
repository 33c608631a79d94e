/*
 * Gives every experience the same key, Int.MAX_VALUE, so a stable sort by it keeps the list's
 * existing order.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience

object SortByDateAscMaxKey: (Experience) -> Comparable<*> {
    override fun invoke(experience: Experience): Int {
        return Int.MAX_VALUE
    }

}
