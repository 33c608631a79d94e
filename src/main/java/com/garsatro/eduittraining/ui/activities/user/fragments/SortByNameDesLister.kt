/*
 * Wraps a supplier of a name-sorted list and returns that list in reverse.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience

class SortByNameDesLister (val sortByNameASC : () -> MutableList<Experience>) : () -> List<Experience> {
    override fun invoke(): List<Experience> {
        // asReversed gives a live view over the supplied list, not a copy.
        return sortByNameASC().asReversed()
    }
}
