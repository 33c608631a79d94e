/*
 * Stores the notification through the repository, then posts a saved toast to the UI thread.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.utils.ViewUtils

suspend fun Events.saveNotificationAndToast(notification: Notification){
    UserRepositories(this).insertNotification(notification)
    // The toast appears only after the insert returns without throwing.
    runOnUiThread {
        ViewUtils(this).showToast(getString(R.string.saved))
    }
}
