/*
 * Gives every Experience the same key, Int.MAX_VALUE, so a stable sort by this key keeps their
 * existing order.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience

object SortByDateDesMaxKey : (Experience) -> Comparable<*> {
    override fun invoke(it: Experience): Comparable<*> {
        return Int.MAX_VALUE
    }
}
