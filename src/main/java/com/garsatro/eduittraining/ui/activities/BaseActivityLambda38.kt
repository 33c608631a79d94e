package com.garsatro.eduittraining.ui.activities

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.internal.Ref

class BaseActivityLambda38(
    private val activity: BaseActivity,
    private val view: TextView,
    private val box: CheckBox,
    private val ref: Ref.BooleanRef,
    private val text: EditText,
    private val box1: CheckBox,
    private val ref1: Ref.BooleanRef,
    private val text1: EditText,
    private val ref2: Ref.LongRef,
    private val ref3: Ref.LongRef,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Forwards the click to handleDialogClick, with the clicked view last. The Ref holders are
        // shared mutable boxes, so values the handler writes stay visible to everyone else holding
        // them.
        activity.handleDialogClick(
            view,
            box,
            ref,
            text,
            box1,
            ref1,
            text1,
            ref2,
            ref3,
            dialog,
            it
        )
    }
}
