/*
 * Holds helpers tied to one Activity for showing the custom toast and hiding the soft keyboard.
 * setupUI walks a view tree, giving each non-EditText view a touch listener that hides the
 * keyboard and recording each EditText in editList. hideKeyboard then clears focus from every
 * recorded EditText.
 */
package com.garsatro.eduittraining.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom

class ViewUtils(private val activity: Activity) {

    /**
     * The list grows with each setupUI call, so walking the same tree twice adds its EditTexts
     * again.
     */
    val editList = mutableListOf<EditText>()


    fun showToast(message: String?, time : Long = 3000L){

        // The activity must be a BaseActivity; a null message is shown as empty text.
        ToastCustom(activity as BaseActivity).
        setText(message?:"").
        setTimeToShow(time).
        showToast()

    }

    fun hideKeyboard(view: View) {

        val imm =
            (activity as AppCompatActivity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        editList.forEach {
            it.clearFocus()
        }

    }

    fun setupUI(view: View) {

        // Set up hideKeyboard touch listener for non-text box views to hideKeyboard virtual keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { v, _ ->
                hideKeyboard(v)
                // Returning false leaves the touch unconsumed, so clicks and scrolling still work.
                false
            }
        } else {
            // EditTexts get no listener, so tapping one does not hide the keyboard.
            editList.add(view)
        }


        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {

            val childCount = view.childCount

            for (i in 0 until childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

}
