/*
 * Finishes a save once the server answers: a successful post with an id stores it as idServer,
 * then the local save runs and the dialog closes.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.AlertDialog

import com.garsatro.eduittraining.database.userdb.Experience

class ServerPostCallback(
    val userExperience: Experience,
    val sentToLocalBase: () -> Unit,
    val alertDialog: AlertDialog
): (Long?, Boolean) -> Unit {
    override fun invoke(idServer: Long?, posted: Boolean) {
        if (posted && idServer != null) {
            userExperience.idServer = idServer
        }
        // Runs whether or not the post succeeded.
        sentToLocalBase()
        alertDialog.dismiss()
    }
}
