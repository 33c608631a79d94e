/*
 * Maps a feed id to a drawable resource, so each of the ids 1 to 12 gets its own icon. Any other
 * id, including 0 or negative values, falls back to the divider drawable, so callers always
 * receive a valid resource id.
 */
package com.garsatro.eduittraining.utils

import com.garsatro.eduittraining.R

class FixedRSSImageIco {
    fun getIco(id: Long): Int {
        return when(id) {
            1L -> R.drawable.garsatro_pl_ico
            2L -> R.drawable.developsense
            3L -> R.drawable.testing_googleblog_icon
            4L -> R.drawable.conference_eurostartware_icon
            5L -> R.drawable.satisfice_ico
            6L -> R.drawable.shino_de_icon
            7L -> R.drawable.angrywease_com_icon
            8L -> R.drawable.test_eye
            9L -> R.drawable.eviltester_icon
            10L -> R.drawable.gerrardconsulting_icon
            11L -> R.drawable.lisacrispin_icon
            12L -> R.drawable.testguild_icon
            else -> R.drawable.vertical_divider_7dp
        }
    }
}
