/*
 * Starts the user screen with an "experience" extra, then finishes the calling activity so that
 * pressing back does not return to it.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import android.content.Intent
import com.garsatro.eduittraining.ui.activities.user.UserActivity

object ExperienceBadgeItemNewAction : (Activity) -> Unit {

    override fun invoke(context: Activity) {
        val intent = Intent(context, UserActivity::class.java)
        intent.putExtra("experience", true)
        context.startActivity(intent)
        context.finish()
    }

}
