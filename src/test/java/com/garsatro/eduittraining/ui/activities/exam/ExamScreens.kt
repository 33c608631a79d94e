package com.garsatro.eduittraining.ui.activities.exam

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStore
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.repositories.ExamsRepository
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom
import com.garsatro.eduittraining.utils.UserHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.shadows.ShadowDialog

// Steps and looks shared by the tests of the exam screens.

const val BASICS = "Software testing basics - practice exam"
const val PODSTAWY = "Podstawy testowania - egzamin próbny"
const val AGILE = "Agile testing - web demo exam"

/** Opens the exam list from the bottom menu and waits until it shows [rows] exams. */
fun AppDriver.openExamList(rows: Int): AppDriver {
    view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.exams
    waitFor(ExamListActivity::class.java)
    return waitUntil(what = "$rows exams listed") { examNames().size == rows }
}

/** The rows of a list, each as its adapter draws it (also those scrolled out of the screen). */
fun rows(list: RecyclerView): List<View> {
    val adapter = list.adapter
    if (list.visibility != View.VISIBLE || adapter == null) return emptyList()
    return (0 until adapter.itemCount).map { position ->
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}

fun AppDriver.examRows(): List<View> = rows(view(R.id.recycler_exams))

fun AppDriver.examNames(): List<String> = examRows().map { it.findViewById<TextView>(R.id.text_exam_name).text.toString() }

fun AppDriver.examRow(name: String): View = examRows().first { it.findViewById<TextView>(R.id.text_exam_name).text == name }

/** Taps the exam's row and waits for its details dialog. */
fun AppDriver.openExam(name: String): Dialog {
    examRow(name).performClick()
    waitUntil(what = "details of $name") { shownDialog(R.id.button_start_exam) != null }
    // the dialog asks for the bought products: a buy tapped before that reply is stored races it (the later store wins)
    serverQuiet("the bought products stored")
    return shownDialog(R.id.button_start_exam)!!
}

/** The showing dialog that holds a view [id]. */
fun shownDialog(id: Int): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
}

fun Dialog.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Every text the dialog shows. */
fun Dialog.texts(): List<String> {
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
    return texts(window!!.decorView)
}

/** Confirms the app's "are you sure" dialog: taps the button that reads "Yes". */
fun AppDriver.confirm(): AppDriver {
    waitUntil(what = "a question to confirm") { shownDialog(R.id.button_blue) != null }
    val yes = ArrayList<View>()
    shownDialog(R.id.button_blue)!!.window!!.decorView.findViewsWithText(yes, activity.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT)
    yes.single().performClick()
    return idle(200)
}

/**
 * Does [action] and waits until the app's own toast (ToastCustom) shows [text]. It takes two toasts at a time and
 * drops more: [action] waits for room.
 */
fun AppDriver.toast(text: String, action: () -> Unit): AppDriver {
    waitUntil(what = "room for a toast") { ToastCustom.listToShowText.size < 2 }
    action()
    return waitUntil(what = "toast \"$text\"") { ToastCustom.listToShowText.toList().contains(text) }
}

/**
 * Lets the app's toasts run out: their thread outlives the test and would take its last toast off the next test's
 * screen.
 */
fun AppDriver.toastsGone(): AppDriver = waitUntil(10, "the app's toasts gone") { !ToastCustom.isShow }

/**
 * Test code alone makes the billing stand-in answer "paid": the next buy flow ends with a purchase of its product,
 * whose token the replacement server is told is paid for [sku] (stub/purchases).
 */
fun payForTheNextPurchase(sku: String) {
    val token = "test-purchase-${System.nanoTime()}"
    AppDriver.server("POST", "stub/purchases", """{"paymentToken":"$token","paymentProductId":"$sku"}""")
    BillingClient.store = object : BillingStore by BillingStore.UNPAID {
        override fun buy(skuDetails: SkuDetails, accountId: String?): BillingStore.Outcome =
            BillingStore.Outcome(
                BillingResult(BillingClient.BillingResponseCode.OK, ""),
                listOf(Purchase(listOf(skuDetails.sku), token, Purchase.PurchaseState.PURCHASED, false, "{}"))
            )
    }
}

/** The billing stand-in answers unpaid again, as it does for the app. */
fun unpaid() {
    BillingClient.store = BillingStore.UNPAID
}

/** Buys BASICS (paid by test code) from its details dialog and starts it: returns when its first question shows. */
fun AppDriver.startPaidExam(): AppDriver {
    val details = openExam(BASICS)
    payForTheNextPurchase("tc_exam.10")
    details.click(R.id.google_button)
    waitUntil(what = "Start offered") { details.visible(R.id.button_start_exam) }
    details.click(R.id.button_start_exam)
    confirm()
    waitFor(ExamActivity::class.java)
    return waitUntil(what = "the first question") { answers().isNotEmpty() }
}

/** The answer rows of the question ExamActivity shows. */
fun AppDriver.answers(): List<View> {
    val frame = view<ViewGroup>(R.id.frame_answers)
    val inner = frame.getChildAt(0) as? ViewGroup ?: return emptyList()
    return (0 until inner.childCount).map { inner.getChildAt(it) }
}

fun View.choice(): android.widget.CompoundButton =
    findViewById<RadioButton>(R.id.radio_btn) ?: findViewById<CheckBox>(R.id.checkbox_btn)

/** Chooses the answers at [indexes] of the question shown (radio button or check box, as the app drew it). */
fun AppDriver.choose(vararg indexes: Int): AppDriver {
    indexes.forEach { answers()[it].choice().performClick() }
    return idle(100)
}

/** The indexes of the answers checked on the question shown. */
fun AppDriver.chosen(): List<Int> = answers().indices.filter { answers()[it].choice().isChecked }

/** Answers every question of the exam shown with [key], going on with Next, and ends it (Finish, confirmed). */
fun AppDriver.answerAndFinish(key: List<List<Int>>): AppDriver {
    key.forEachIndexed { i, answer ->
        choose(*answer.toIntArray())
        if (i < key.size - 1) click(R.id.button_next)
    }
    idle(1000)
    click(R.id.button_finish)
    return confirm()
}

/** Runs [block] on a worker thread, as the app reads its database. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    val thread = Thread { result = runCatching(block) }
    thread.start()
    thread.join()
    return result!!.getOrThrow()
}

/** The signed-in user's exam history as the app stored it. */
fun AppDriver.storedHistory(): List<ExamHistory> =
    offMain { ExamsRepository(activity).examHistoryDao.getHistoryData(UserHelper(activity).userId) }

/** The exam as the app stored it. */
fun AppDriver.storedExam(name: String): ExamInfo =
    offMain { ExamsRepository(activity).getAllExamsListNotLive().first { it.name == name } }
