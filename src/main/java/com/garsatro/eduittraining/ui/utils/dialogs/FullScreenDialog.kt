/*
 * Creates AlertDialogs around custom views with a transparent theme. progressDialog reuses
 * createCustomDialog for a non-cancelable dialog with a progress bar.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.garsatro.eduittraining.R

class FullScreenDialog() {
    fun createCustomDialog(context: Context?, customLayout: View, style:Int? = null): AlertDialog {
        // Without a style, Theme_Transparent is used. The other dialogs here pass
        // Theme_Transparent_ explicitly.
        val builder = if (style==null)
            AlertDialog.Builder(context, R.style.Theme_Transparent)
        else AlertDialog.Builder(context, style)

        val dialog = builder.create()
        // The view is set after create() and before any show(), so it becomes the dialog's
        // content.
        dialog.setView(customLayout)

        return dialog
    }

    fun progressDialog(context: Context): AlertDialog {
        val dialog: AlertDialog
        val dialogView: View
        dialogView =
            LayoutInflater.from(context).inflate(R.layout.empty_background_progress_bar, null)
        val fullScreenDialog =
            FullScreenDialog()
        dialog = fullScreenDialog.createCustomDialog(
            context,
            dialogView,
            R.style.Theme_Transparent_
        )
        // Back press and outside taps no longer close it, so the caller must dismiss it when the
        // work is done.
        dialog.setCancelable(false)
        return dialog
    }

}
