/*
 * A callback that ignores whatever badge item it is given.
 */
package com.garsatro.eduittraining.ui.activities

internal object BaseActivityShowDialogNewAchievementLambda : (Any) -> Unit {
    override fun invoke(badgeItem: Any) {
        // nothing
    }
}
