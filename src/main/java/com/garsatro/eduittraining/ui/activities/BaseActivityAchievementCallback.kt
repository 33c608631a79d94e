/*
 * Turns a list of stored achievements into the activity's badge lists, then either deletes one
 * duplicated badge-49 record or runs the activity's update steps. Records marked deleted are
 * dropped first. BadgesHelper builds the full badge list from the rest, and the earned subset goes
 * into listOfCompleteAchievements before either branch runs.
 */
package com.garsatro.eduittraining.ui.activities

import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.BadgesHelper

@Suppress("UNCHECKED_CAST")
internal class BaseActivityAchievementCallback(
    private val baseActivity: BaseActivity,
    private val user: User
) : (List<Achievement>) -> Unit {

    override fun invoke(achievements: List<Achievement>) {
        val list = achievements.filter { !it.isDelete }.toMutableList()
        val badgesHelper = BadgesHelper(baseActivity, list)
        val listOfAchievements = badgesHelper.getAllBadges().toMutableList()
        baseActivity.listOfAchievements =
            listOfAchievements
        // The !! holds because listOfAchievements was assigned in the statement just above.
        baseActivity.listOfCompleteAchievements = baseActivity.listOfAchievements!!
            .filter { it.isEarned }.toMutableList()
        // This uses the filtered list, so only live copies of badge 49 count toward a
        // duplicate.
        val proUserBadges =
            list.filter { it.badgeId.toLong() == 49L }
        // A duplicated badge 49 for this role: remove one copy instead of processing
        if (proUserBadges.size > 1 && user.roleUser == 1) {
            try {
                // With more than one match this is never null, so the -1 fallback below is not
                // reached on this path.
                val duplicateProBadge = list.firstOrNull { it.badgeId.toLong() == 49L }
                // Deletion runs on a new thread, so this callback returns before it finishes; the
                // catch only covers starting the thread, not errors inside removeAchievement.
                Thread(Runnable {
                    baseActivity.achievementRepository.removeAchievement(
                        duplicateProBadge?.id ?: -1L
                    )
                }).start()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            baseActivity.changeAchievement()

            if (baseActivity.listOfCompleteAchievements != null)
                baseActivity.checkPoints(baseActivity.listOfCompleteAchievements!!)
            // checkNew is skipped while dataWriting is set.
            if (!baseActivity.dataWriting) {
                baseActivity.checkNew()
            }
        }
    }
}
