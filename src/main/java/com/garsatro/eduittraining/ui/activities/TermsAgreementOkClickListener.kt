/*
 * Click handler for the dialog's OK button. It passes the captured views, the Ref holders and the
 * dialog, plus the clicked view, to BaseActivity.handleDialogClick. The BooleanRef and LongRef
 * objects are mutable boxes shared by reference, so any value handleDialogClick writes into them
 * is seen by everything else holding the same refs.
 */
package com.garsatro.eduittraining.ui.activities

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.internal.Ref

class TermsAgreementOkClickListener(
    private val activity: BaseActivity,
    private val okBtn: TextView,
    private val cbThermAndPolicy: CheckBox,
    private val useThermAndPolic: Ref.BooleanRef,
    private val eThermAndPolicy: EditText,
    private val cbPolic: CheckBox,
    private val usePolic: Ref.BooleanRef,
    private val ePolic: EditText,
    private val useIdThermAndPolic: Ref.LongRef,
    private val useIdPolic: Ref.LongRef,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(it: View) {
        activity.handleDialogClick(
            okBtn,
            cbThermAndPolicy,
            useThermAndPolic,
            eThermAndPolicy,
            cbPolic,
            usePolic,
            ePolic,
            useIdThermAndPolic,
            useIdPolic,
            dialog,
            it
        )
    }
}
