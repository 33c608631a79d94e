package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Course

/**
 * Descending Order - by course date - the constant key
 */
internal
/**
 * Every course gets the same key, so a stable sort keeps the current order.
 */
val DescDateSortMaxKey: (Course)-> Comparable<*> = {
    Int.MAX_VALUE
}
