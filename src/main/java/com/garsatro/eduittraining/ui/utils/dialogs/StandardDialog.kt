/*
 * Wraps a caller's view in the version_dialog layout and returns an unshown dialog built through
 * EmptyDialog. Tapping the close button or the body cancels it. Each tap is first passed to the
 * activity's clickHelper.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.BaseActivity

class StandardDialog(val context: BaseActivity) {

    private var alertDialog: AlertDialog? = null
    private lateinit var dialogView: View

    fun getDialogVersion(view: View): AlertDialog {
        dialogView = LayoutInflater.from(context).inflate(R.layout.version_dialog, null)
        // A ScrollView takes only one direct child, and addView throws if view already has a
        // parent. So view must be unattached, and the scroll must be empty in the layout.
        dialogView.findViewById<ScrollView>(R.id.scroll).apply {
            addView(view)
        }

        alertDialog = EmptyDialog(context).getDialog(dialogView)

        // The listeners are set after alertDialog is assigned, so their cancel() reaches this
        // dialog.
        dialogView.findViewById<ImageView>(R.id.btn_close).apply {
            setOnClickListener { e ->
                this@StandardDialog.context.clickHelper.click(this)
                alertDialog?.cancel()
            }
        }
        // A tap anywhere on the body also closes the dialog, just like the close button.
        dialogView.findViewById<RelativeLayout>(R.id.body).apply {
            setOnClickListener { e ->
                this@StandardDialog.context.clickHelper.click(this)
                alertDialog?.cancel()
            }
        }
        return alertDialog!!
    }
}
