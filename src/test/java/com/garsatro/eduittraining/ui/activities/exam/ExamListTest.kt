package com.garsatro.eduittraining.ui.activities.exam

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExamListTest {
    var t0 = System.nanoTime()
    fun log(s: String) { println("XX " + (System.nanoTime() - t0) / 1000000 + " " + s) }

    fun AppDriver.rows(): List<View> {
        val r = view<RecyclerView>(R.id.recycler_exams)
        return (0 until r.childCount).map { r.getChildAt(it) }
    }
    fun AppDriver.names() = rows().map { it.findViewById<TextView>(R.id.text_exam_name).text.toString() }

    fun texts(v: View): String = if (v is TextView) "[" + v.text + "]" else if (v is android.view.ViewGroup) (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) } else ""
    @Test
    fun browse() {
        log("start")
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        log("signed in")
        app.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.exams
        app.waitFor(ExamListActivity::class.java)
        log("exam list")
        app.waitUntil(what = "exams") { rows().size == 2 }
        log("rows " + app.names())
        app.rows().forEach { log("price " + it.findViewById<TextView>(R.id.price_value).text) }
        app.type(R.id.search, "basics")
        app.idle(1000)
        log("rows " + app.names())
        app.type(R.id.search, "")
        app.idle(1000)
        app.rows().first { it.findViewById<TextView>(R.id.text_exam_name).text.startsWith("Software") }.performClick()
        app.waitUntil(what = "dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getShownDialogs().forEach { log("dlg " + it + " " + it.isShowing + " " + texts(it.window!!.decorView)) }
        val d: Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.text_exam_name) != null }
        log("dialog " + d.findViewById<TextView>(R.id.text_exam_name).text + " / " + d.findViewById<TextView>(R.id.text_exam_short_description).text)
        app.idle(1000)
        for (id in listOf(R.id.button_start_exam, R.id.log_in_button, R.id.google_button, R.id.price_layout, R.id.button_attempts_history))
            log(app.activity.resources.getResourceEntryName(id) + " vis=" + d.findViewById<View>(id).visibility + " " + ((d.findViewById<View>(id) as? TextView)?.text ?: ""))
        log("price " + d.findViewById<TextView>(R.id.price_value).text)
        d.findViewById<View>(R.id.set_rating).performClick()
        app.idle(500)
        log("toasts " + ToastCustom.listToShowText)
        d.findViewById<View>(R.id.google_button).performClick()
        app.idle(2000)
        log("after buy toasts " + ToastCustom.listToShowText)
        for (id in listOf(R.id.button_start_exam, R.id.google_button))
            log(app.activity.resources.getResourceEntryName(id) + " vis=" + d.findViewById<View>(id).visibility)
    }
}
