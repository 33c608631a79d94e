/*
 * Wraps a caller's view in an AlertDialog styled Theme_Transparent_ via FullScreenDialog. The
 * dialog comes back unshown; the caller must show it. Each call replaces the stored alertDialog.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.AlertDialog
import android.view.View
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.BaseActivity

class EmptyDialog(val context: BaseActivity) {
    private var alertDialog: AlertDialog? = null
    private var dialogView: View? = null

    fun getDialog(view: View): AlertDialog {
        val fullScreenDialog = FullScreenDialog()
        alertDialog = fullScreenDialog.createCustomDialog(
            context,
            view,
            R.style.Theme_Transparent_
        )

        return alertDialog!!
    }
}
