/*
 * Shows a dialog that lists certificates whose import failed, each wrapped in an error row
 * carrying a localized message. showDialogImportErrors builds the dialog and stores it in the
 * shared dialog field, then getCertificateListViews fills the certificate list with one row per
 * failed certificate. Each row's edit or delete action eventually removes that row and calls
 * checkAllLists, which dismisses the dialog once all ten lists are back to a single child. Because
 * dialog is lateinit, showDialogImportErrors must run before any row callback or checkAllLists
 * touches it.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.ImportErrors
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.dialogs.CertificateDialogs
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uses the activity for strings, inflation, the click helper, the user view model and UI-thread
 * posting.
 */
class CheckerErrors(val activity: BaseActivity) {
    /**
     * Assigned on each showDialogImportErrors call; the back arrow, the row callbacks and
     * checkAllLists all act on whichever dialog was built last.
     */
    lateinit var dialog: AlertDialog


    /**
     * Only "certificateCodeExists" maps to a string resource; any other id, including an empty
     * one, yields "", so that row shows a blank message.
     */
    fun getErrorMessage(msgid: String): String {
        var errorMsg = ""
        errorMsg = when (msgid) {
            "certificateCodeExists" -> activity.getString(R.string.certificate_code_exists)
            else -> ""
        }
        return errorMsg
    }


    /**
     * Only certificates are turned into rows here; the other lists keep whatever state the layout
     * gives them.
     */
    fun showDialogImportErrors(fieldErrors: ImportErrors){
        val dialogView = LayoutInflater.from(activity)
            .inflate(R.layout.view_dialog_import_errors,null)
        val dialogController = EmptyDialog(activity)
        dialog = dialogController.getDialog(dialogView)

        dialogView.findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            dialog.cancel()
        }

        // With no certificate errors the certificate list is left untouched and the dialog opens
        // without rows.
        if (fieldErrors.certificates.size!=0)
            getCertificateListViews(dialogView,fieldErrors)


        dialog.show()


    }

    /**
     * For each certificate paired with its message id, builds an error row and nests a certificate
     * card inside its body.
     */
    private fun getCertificateListViews(dialogView:View, fieldErrors: ImportErrors) {
        val mainList = dialogView.findViewById<LinearLayout>(R.id.certificates_list)
        mainList.visibility = View.VISIBLE
        fieldErrors.certificates.forEach { (certificate, errorMsg) ->
            val error = LayoutInflater.from(activity)
                .inflate(R.layout.field_error_import,null)
            error.findViewById<TextView>(R.id.text_error).text = getErrorMessage(errorMsg)


            val view = LayoutInflater.from(activity)
                .inflate(R.layout.certificate_item,null)
            val body : RelativeLayout = view.findViewById(R.id.body)
            // Clears the card's own background so it sits inside the error row's styling.
            body.background = null

            val title : TextView = view.findViewById(R.id.name_of_certificate)
            var id : TextView = view.findViewById(R.id.certificate_id)
            var institution : TextView = view.findViewById(R.id.name_of_institution)
            var url : TextView = view.findViewById(R.id.certificate_url)
            var start : TextView = view.findViewById(R.id.date_of_start)
            var end : TextView = view.findViewById(R.id.date_of_end)
            var image : ImageView = view.findViewById(R.id.image_of_certificate)
            var btnSave : LinearLayout = view.findViewById(R.id.btns_if_added)
            val btnEdit : ImageView = view.findViewById(R.id.more)
            val dateLayout : FlexboxLayout = view.findViewById(R.id.layout_date)

            title.text = certificate.name
            if(certificate.institution.isNotEmpty()){
                institution.text = certificate.institution
                institution.visibility = View.VISIBLE
            } else {
                institution.visibility = View.GONE
            }
            if(certificate.startDate.isNotEmpty()){
                start.text = certificate.startDate
                dateLayout.visibility = View.VISIBLE
                // The end field falls back to the not_expire text when endDate is null, empty, or
                // notExpire is set; for example startDate "2020", endDate "2023", notExpire true
                // still shows not_expire.
                if(certificate.endDate != null && certificate.endDate != "" && !certificate.notExpire)
                    end.text = certificate.endDate
                else
                    end.text = activity.getText(R.string.not_expire)
            } else
                dateLayout.visibility = View.GONE
            if (certificate.code!!.isNotEmpty()){
                id.text = certificate.code
                id.visibility = View.VISIBLE
            } else
                id.visibility = View.GONE
            // Only null hides the URL; an empty string still makes the field visible.
            if (certificate.url != null){
                url.text = certificate.url
                url.visibility = View.VISIBLE
            } else
                url.visibility = View.GONE
            image.visibility = View.GONE
            // These buttons are shown because the popup menu below is anchored to them.
            btnSave.visibility = View.VISIBLE


            // Runs after an edit is saved or a delete goes through; it removes this row from
            // mainList by its position among the list's children, then rechecks every list.
            val funAfterSave = {
                activity.runOnUiThread {
                    mainList.run {
                        val itemToRemove = children.indexOf(error)

                        children.drop(itemToRemove)
                        removeViewAt(itemToRemove)
                        // A single remaining child matches the threshold checkAllLists uses, so
                        // the certificate list hides once its last error row is gone.
                        if (children.count() == 1)
                            visibility = View.GONE
                    }
                    checkAllLists(dialogView)
                }
            }

            btnEdit.setOnClickListener{
                activity.clickHelper.click(btnEdit)
                // The certificate is opened by its numeric id, and funAfterSave is handed over as
                // the callback to run after saving.
                val editFun = {
                    CertificateDialogs(activity).openCertificateByID(certificate.id.toLong(),funAfterSave)
                }
                // Hides the row at once so the removal looks immediate while the actual delete is
                // held back.
                val deleteFun = {
                    error.visibility = View.GONE
                    val toDelete = AtomicBoolean(true)
                    // Deletion waits a few seconds so it can still be undone from the snackbar
                    Thread(Runnable {
                        // The background thread waits 3000 ms before deciding whether to delete.
                        Thread.sleep(3000)
                        // If undo was tapped during the wait, the flag is false and neither the
                        // deletion nor the row removal happens.
                        if(toDelete.get()){
                            activity.userViewModel.deleteCertificateById(certificate.id.toLong())
                            activity.runOnUiThread{
                                funAfterSave()
                            }
                        }
                    }).start()

                    val snackBar = Snackbar.make(mainList,activity.getString(R.string.item_has_been_removed_from_the_list),Snackbar.LENGTH_LONG)
                    snackBar.setAction(activity.getString(R.string.undo)){
                        // Undo restores the hidden row and clears the flag the waiting thread
                        // reads.
                        error.visibility = View.VISIBLE
                        toDelete.set(false)
                    }
                    snackBar.show()
                }
                popupMenu(btnSave,editFun,deleteFun)


            }


            // Rows, not cards, become direct children of mainList, which is what the indexOf
            // lookup in funAfterSave relies on.
            error.findViewById<LinearLayout>(R.id.body).addView(view)
            mainList.addView(error)
        }
    }

    // Dismisses the dialog once every list is down to a single child
    private fun checkAllLists(dialogView: View) {
        // Each of the ten lists is looked up by id in the dialog layout, so all of them must exist
        // there.
        val certificates =  dialogView.findViewById<LinearLayout>(R.id.certificates_list)
        val publications =  dialogView.findViewById<LinearLayout>(R.id.publications_list)
        val pages =  dialogView.findViewById<LinearLayout>(R.id.pages_list)
        val speeches =  dialogView.findViewById<LinearLayout>(R.id.speeches_list)
        val achievements =  dialogView.findViewById<LinearLayout>(R.id.achievements_list)
        val rsses =  dialogView.findViewById<LinearLayout>(R.id.rsses_list)
        val conferences =  dialogView.findViewById<LinearLayout>(R.id.conferences_list)
        val courses =  dialogView.findViewById<LinearLayout>(R.id.courses_list)
        val experiences =  dialogView.findViewById<LinearLayout>(R.id.experiences_list)
        val educations =  dialogView.findViewById<LinearLayout>(R.id.educations_list)
        // The nesting works as a single AND: the dialog is dismissed only when every one of the
        // ten counts equals 1.
        if (certificates.children.count() == 1){
            if(publications.children.count() == 1){
                if(pages.children.count() == 1){
                    if (speeches.children.count() == 1){
                        if(achievements.children.count() == 1){
                            if (rsses.children.count() == 1){
                                if (conferences.children.count() == 1){
                                    if (courses.children.count() == 1){
                                        if (experiences.children.count() == 1){
                                            if (educations.children.count() == 1){
                                                dialog.dismiss()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the edit/delete menu on the anchor view and shows it before attaching the listener.
     */
    private fun popupMenu(view: View, editFun : () -> Unit, deleteFun : () -> Unit){
        val popup = PopupMenu(activity,view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_edit_delete,popup.menu)

        popup.show()

        popup.setOnMenuItemClickListener{
            when(it.itemId){
                R.id.edit_btn -> {
                    editFun()
                }
                R.id.delete_btn -> {
                    deleteFun()
                }
            }
            // Returning true marks every click as handled, even on item ids that match neither
            // branch.
            true
        }
    }
}
