/*
 * Starts the user screen directly with a "certificate" boolean extra. No slider parameters or
 * back-stack updates are involved, and the calling activity stays open.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import android.content.Intent
import com.garsatro.eduittraining.ui.activities.user.UserActivity

object BadgesCertificatesBadgeAction : (Activity) -> Unit {

    override fun invoke(context: Activity) {
        var intent = Intent(context, UserActivity::class.java)
        intent.putExtra("certificate", true)
        context.startActivity(intent)
    }

}
