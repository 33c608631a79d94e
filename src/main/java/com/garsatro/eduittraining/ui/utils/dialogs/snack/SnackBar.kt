package com.garsatro.eduittraining.ui.utils.dialogs.snack

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsatro.eduittraining.databinding.SnackBarBinding
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar on view with the snack_bar layout: the message, a first button that runs first and
 * an optional second button (shown when showSecond) that runs second. Either button closes it.
 * The caller shows the returned snackbar, as often as it wants it to stay visible.
 */
class SnackBar(private val activity: Activity, private val view: View) {

    fun showTwoButtonSnackBar(
        first: () -> Unit,
        message: String,
        showSecond: Boolean,
        second: (() -> Unit)? = null,
        secondText: String? = null
    ): Snackbar {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
        val binding = SnackBarBinding.inflate(LayoutInflater.from(activity))
        binding.messageTextView.text = message
        binding.layoutButton1.setOnClickListener {
            first()
            snackbar.dismiss()
        }
        if (showSecond) {
            binding.layoutButton2.visibility = View.VISIBLE
            secondText?.let { binding.button2.text = it }
            binding.layoutButton2.setOnClickListener {
                second?.invoke()
                snackbar.dismiss()
            }
        } else {
            binding.layoutButton2.visibility = View.GONE
        }
        // The snackbar's own text row is hidden; the snack_bar layout takes its place.
        val snackbarLayout = snackbar.view as ViewGroup
        snackbarLayout.getChildAt(0)?.visibility = View.GONE
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.addView(binding.root, 0)
        return snackbar
    }
}
