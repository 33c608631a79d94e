/*
 * Derives a level from a total point count. Each level's threshold is the running sum of the
 * LevelValues increments, and the highest threshold that allPt reaches decides the level. getLevel
 * writes level, remainingPt and nextLevel into the LevelModel it receives and returns that same
 * object, so the caller's instance is changed in place.
 */
package com.garsatro.eduittraining.helpers

import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_1
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_10
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_11
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_2
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_3
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_4
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_5
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_6
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_7
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_8
import com.garsatro.eduittraining.helpers.LevelValues.Companion.level_9
import com.garsatro.eduittraining.models.LevelModel

class LevelHelper {
    /**
     * Every field written here comes from allPt alone; any level, remainingPt or nextLevel already
     * in the model is overwritten.
     */
    fun getLevel(levelModel: LevelModel): LevelModel {
        // These are the defaults for totals below 600, including negative ones. No branch below
        // matches such a total, so the result is level 0, with all points as remainingPt and
        // nextLevel equal to the first threshold.
        levelModel.level = 0
        levelModel.remainingPt = levelModel.allPt
        levelModel.nextLevel = 600
        // Branches run from level 11 down, and the first whose cumulative threshold is reached
        // wins, so the order must stay highest first. The running thresholds are 600, 1400, 2400,
        // 3600, 5000, 6600, 8400, 10400, 12600, 15000 and 17600.
        when{
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8 + level_9 + level_10 + level_11) >= 0 -> {
                // lvl 11
                levelModel.level = 11
                levelModel.remainingPt = levelModel.allPt - level_11 - level_10 - level_9 - level_8 - level_7 - level_6 - level_5 - level_4 - level_3 - level_2 - level_1
                // Level 11 is the top level: nextLevel 0 means there is no further threshold, and
                // remainingPt keeps counting the points beyond 17600.
                levelModel.nextLevel = 0
            }
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8 + level_9 + level_10) >= 0 -> {
                // lvl 10
                levelModel.level = 10
                levelModel.remainingPt = levelModel.allPt - level_10 - level_9 - level_8 - level_7 - level_6 - level_5 - level_4 - level_3 - level_2 - level_1
                // nextLevel is the cumulative total for the next level, not the points still
                // missing; here it is 17600.
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8 + level_9 + level_10 + level_11
            }
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8 + level_9) >= 0 -> {
                // lvl 9
                levelModel.level = 9
                levelModel.remainingPt = levelModel.allPt - level_9 - level_8 - level_7 - level_6 - level_5 - level_4 - level_3 - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8 + level_9 + level_10
            }
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8) >= 0 -> {
                // lvl 8
                levelModel.level = 8
                levelModel.remainingPt = levelModel.allPt - level_8 - level_7 - level_6 - level_5 - level_4 - level_3 - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8 + level_9
            }
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7) >= 0 -> {
                // lvl 7
                levelModel.level = 7
                levelModel.remainingPt = levelModel.allPt - level_7 - level_6 - level_5 - level_4 - level_3 - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7 + level_8
            }
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4 + level_5 + level_6) >= 0 -> {
                // lvl 6
                levelModel.level = 6
                levelModel.remainingPt = levelModel.allPt - level_6 - level_5 - level_4 - level_3 - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4 + level_5 + level_6 + level_7
            }
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4 + level_5) >= 0 -> {
                // lvl 5
                levelModel.level = 5
                levelModel.remainingPt = levelModel.allPt - level_5 - level_4 - level_3 - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4 + level_5 + level_6
            }
            levelModel.allPt - (level_1 + level_2 + level_3 + level_4) >= 0 -> {
                // lvl 4
                levelModel.level = 4
                levelModel.remainingPt = levelModel.allPt - level_4 - level_3 - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4 + level_5
            }
            // Example: allPt 2500 reaches 2400 but not 3600, so the result is level 3, remainingPt
            // 2500 - 2400 = 100 and nextLevel 3600.
            levelModel.allPt - (level_1 + level_2 + level_3) >= 0 -> {
                // lvl 3
                levelModel.level = 3
                levelModel.remainingPt = levelModel.allPt - level_3 - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3 + level_4
            }
            levelModel.allPt - (level_1 + level_2) >= 0 -> {
                // lvl 2
                levelModel.level = 2
                levelModel.remainingPt = levelModel.allPt - level_2 - level_1
                levelModel.nextLevel = level_1 + level_2 + level_3
            }
            levelModel.allPt - level_1 >= 0 -> {
                // lvl 1
                levelModel.level = 1
                // At level 1, remainingPt counts the points past 600 and nextLevel is 1400.
                levelModel.remainingPt = levelModel.allPt - level_1
                levelModel.nextLevel = level_1 + level_2
            }
        }
        return levelModel
    }
}
