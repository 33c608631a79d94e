/*
 * Saves an event through addOrChangeEvent and hands the id it returns to an optional callback. It
 * then runs the notification check and shows a toast, which is posted with runOnUiThread.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.helpers.NotificationsAfterAddEventHelper
import com.garsatro.eduittraining.utils.ViewUtils

fun Events.addEventBody(event: Event?, returnId: ((Long) -> Unit)?) {
    if (event != null) {
        // Without a callback, the returned id is dropped.
        if (returnId == null)
            this.addOrChangeEvent(event)
        else
            returnId(this.addOrChangeEvent(event))
        NotificationsAfterAddEventHelper(this).checkEvent(event = event)
        this.runOnUiThread {
            ViewUtils(this).showToast(this.getString(R.string.event_is_added))
        }
    } else
        this.runOnUiThread {
            ViewUtils(this).showToast(this.getString(R.string.something_wrong))
        }
}
