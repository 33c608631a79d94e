/*
 * Turns a Joda Period of work experience into a level from 0 to 17, and maps each level to its
 * badge drawable and name string. getExperienceLevel turns the Period into a level. getAllBadges
 * then walks levels 1 to 17, takes the resource IDs from getBadgeResIdForExperience and
 * getStringResForExperience, and marks each badge earned against that one computed level.
 * getBadgeForExperience and getStringForExperience use the same tables but return a loaded
 * Drawable or String through a Context. The object holds no state, so its methods can be called in
 * any order.
 */
package com.garsatro.eduittraining.helpers

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.utils.constants.AchievementsConstants

import org.joda.time.Period

object ExperienceBadgesHelper {
    /**
     * Number of badges that getAllBadges builds; it equals the highest level getExperienceLevel
     * returns and the last entry in every lookup table, so these must change together.
     */
    private const val BADGES_COUNT = 17

    fun getAllBadges(context: Context, period: Period): List<BadgeItem> {
        val badgeList = mutableListOf<BadgeItem>()
        val experienceLevel = getExperienceLevel(period)

        // Levels start at 1, so the list holds exactly 17 items in ascending order, with list
        // index 0 holding level 1; level 0 has no badge.
        for (i in 1..BADGES_COUNT) {
            // Both lookups return null only for level 0, and this loop starts at 1.
            val drawableResId = getBadgeResIdForExperience(i)
            val nameResId = getStringResForExperience(i)
            // A badge is unlocked once the computed level reaches it: at level 5, badges 1-5 are
            // unlocked and 6-17 locked.
            // Experience badges are type 1 and their badge id is the level.
            val badgeItem = BadgeItem(
                budgeType = AchievementsConstants.EXPERIENCE,
                badgeID = i.toLong(),
                drawableResId = drawableResId ?: -1,
                nameRedId = nameResId ?: -1,
                isEarned = experienceLevel >= i
            )
            badgeList.add(badgeItem)
        }

        return badgeList
    }

    /**
     * Loads the drawable for a level: 0 gives null, 1 to 16 give the matching achievement, and any
     * other value, including 17, larger values and negatives, gives achievement17; for example, 25
     * yields achievement17.
     */
    fun getBadgeForExperience(context: Context, experienceLevel: Int): Drawable? {
        return when (experienceLevel) {
            0 -> null
            1 -> ContextCompat.getDrawable(context, R.drawable.achievement1)
            2 -> ContextCompat.getDrawable(context, R.drawable.achievement2)
            3 -> ContextCompat.getDrawable(context, R.drawable.achievement3)
            4 -> ContextCompat.getDrawable(context, R.drawable.achievement4)
            5 -> ContextCompat.getDrawable(context, R.drawable.achievement5)
            6 -> ContextCompat.getDrawable(context, R.drawable.achievement6)
            7 -> ContextCompat.getDrawable(context, R.drawable.achievement7)
            8 -> ContextCompat.getDrawable(context, R.drawable.achievement8)
            9 -> ContextCompat.getDrawable(context, R.drawable.achievement9)
            10 -> ContextCompat.getDrawable(context, R.drawable.achievement10)
            11 -> ContextCompat.getDrawable(context, R.drawable.achievement11)
            12 -> ContextCompat.getDrawable(context, R.drawable.achievement12)
            13 -> ContextCompat.getDrawable(context, R.drawable.achievement13)
            14 -> ContextCompat.getDrawable(context, R.drawable.achievement14)
            15 -> ContextCompat.getDrawable(context, R.drawable.achievement15)
            16 -> ContextCompat.getDrawable(context, R.drawable.achievement16)
            else -> ContextCompat.getDrawable(context, R.drawable.achievement17)
        }
    }

    /**
     * Follows the same mapping as getBadgeForExperience but loads the localized level name: 0
     * gives null, and any value outside 1 to 16 gives the level 17 string.
     */
    fun getStringForExperience(context: Context, experienceLevel: Int): String? {
        return when (experienceLevel) {
            0 -> null
            1 -> context.getString(R.string.experience_level_1)
            2 -> context.getString(R.string.experience_level_2)
            3 -> context.getString(R.string.experience_level_3)
            4 -> context.getString(R.string.experience_level_4)
            5 -> context.getString(R.string.experience_level_5)
            6 -> context.getString(R.string.experience_level_6)
            7 -> context.getString(R.string.experience_level_7)
            8 -> context.getString(R.string.experience_level_8)
            9 -> context.getString(R.string.experience_level_9)
            10 -> context.getString(R.string.experience_level_10)
            11 -> context.getString(R.string.experience_level_11)
            12 -> context.getString(R.string.experience_level_12)
            13 -> context.getString(R.string.experience_level_13)
            14 -> context.getString(R.string.experience_level_14)
            15 -> context.getString(R.string.experience_level_15)
            16 -> context.getString(R.string.experience_level_16)
            else -> context.getString(R.string.experience_level_17)
        }
    }

    /**
     * Reads the years and months fields as the Period stores them, without normalizing, so a
     * Period of 0 years 14 months counts as the first year and gives 2, not 3. Examples: 0 years 0
     * months gives 0, 0 years 2 months gives 1, 0 years 7 months gives 2, 3 years gives 5 with
     * months ignored, and 20 years gives 17.
     */
    fun getExperienceLevel(period: Period): Int {
        val years = period.years
        val months = period.months

        // The first year is split by months into levels 0-2, then each full year adds one level
        val postfix = when (years) {
            0 -> {
                when {
                    months < 1 -> 0
                    months < 3 -> 1
                    else -> 2
                }
            }
            // From one full year on, the level is years plus 2; the else branch caps it at 17 for
            // 15 years or more and for any other years value.
            1 -> 3
            2 -> 4
            3 -> 5
            4 -> 6
            5 -> 7
            6 -> 8
            7 -> 9
            8 -> 10
            9 -> 11
            10 -> 12
            11 -> 13
            12 -> 14
            13 -> 15
            14 -> 16
            else -> 17
        }

        return postfix;
    }

    /**
     * Resource-ID form of getBadgeForExperience, used by getAllBadges so that each BadgeItem holds
     * an int instead of a loaded Drawable; 0 gives null, and values outside 1 to 16 give
     * achievement17.
     */
    fun getBadgeResIdForExperience(experienceLevel: Int): Int? {
        return when (experienceLevel) {
            0 -> null
            1 -> R.drawable.achievement1
            2 -> R.drawable.achievement2
            3 -> R.drawable.achievement3
            4 -> R.drawable.achievement4
            5 -> R.drawable.achievement5
            6 -> R.drawable.achievement6
            7 -> R.drawable.achievement7
            8 -> R.drawable.achievement8
            9 -> R.drawable.achievement9
            10 -> R.drawable.achievement10
            11 -> R.drawable.achievement11
            12 -> R.drawable.achievement12
            13 -> R.drawable.achievement13
            14 -> R.drawable.achievement14
            15 -> R.drawable.achievement15
            16 -> R.drawable.achievement16
            else -> R.drawable.achievement17
        }
    }

    /**
     * Resource-ID form of getStringForExperience with the same rule: null for 0, and
     * experience_level_17 for anything outside 1 to 16.
     */
    fun getStringResForExperience(experienceLevel: Int): Int? {
        return when (experienceLevel) {
            0 -> null
            1 -> R.string.experience_level_1
            2 -> R.string.experience_level_2
            3 -> R.string.experience_level_3
            4 -> R.string.experience_level_4
            5 -> R.string.experience_level_5
            6 -> R.string.experience_level_6
            7 -> R.string.experience_level_7
            8 -> R.string.experience_level_8
            9 -> R.string.experience_level_9
            10 -> R.string.experience_level_10
            11 -> R.string.experience_level_11
            12 -> R.string.experience_level_12
            13 -> R.string.experience_level_13
            14 -> R.string.experience_level_14
            15 -> R.string.experience_level_15
            16 -> R.string.experience_level_16
            else -> R.string.experience_level_17
        }
    }
}
