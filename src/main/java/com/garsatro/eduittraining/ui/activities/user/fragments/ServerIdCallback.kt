package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.AlertDialog
import com.garsatro.eduittraining.database.userdb.Course

/**
 *
 * @Description
 * If response was success, set server id of course,
 * then save course to local base and close dialog
 *
 */
internal class ServerIdCallback(
    private val userCourse: Course,
    private val sentToLocalBase: () -> Unit,
    private val alertDialog: AlertDialog
) : Function2<Long?, Boolean, Unit> {
    override fun invoke(serverId: Long?, success: Boolean) {
        // The server id is set only on success with a non-null id. The local save and dismissal
        // run either way.
        if (success && serverId != null) {
            userCourse.idServer = serverId
        }
        sentToLocalBase.invoke()
        alertDialog.dismiss()
    }
}
