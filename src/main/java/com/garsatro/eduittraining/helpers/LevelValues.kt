/*
 * Holds the point increments per level as compile-time constants, rising by 200 from 600 to 2600;
 * LevelHelper adds them up into cumulative thresholds.
 */
package com.garsatro.eduittraining.helpers

class LevelValues {
    companion object{
        const val level_1 = 600
        const val level_2 = 800
        const val level_3 = 1000
        const val level_4 = 1200
        const val level_5 = 1400
        const val level_6 = 1600
        const val level_7 = 1800
        const val level_8 = 2000
        const val level_9 = 2200
        const val level_10 = 2400
        const val level_11 = 2600
    }
}
