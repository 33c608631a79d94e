package com.garsatro.eduittraining.ui.activities.registration

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.registration.adapters.PageAdapterRegistration
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom

/** Steps the start and account tests share: Registration's pages and messages, as a user sees them. */

val AppDriver.pager: ViewPager get() = view(R.id.viewPagerRegistration)

/** The view of Registration's page [n] (0 language, 1 log in, 2 personal data, 3 congratulations). */
fun AppDriver.page(n: Int): View = (pager.adapter as PageAdapterRegistration).getFragment(n).requireView()

fun AppDriver.clickOn(n: Int, id: Int): AppDriver {
    page(n).findViewById<View>(id).performClick()
    return idle(200)
}

fun AppDriver.typeOn(n: Int, id: Int, text: String): AppDriver {
    page(n).findViewById<EditText>(id).setText(text)
    return this
}

fun AppDriver.errorOn(n: Int, id: Int): String? = page(n).findViewById<EditText>(id).error?.toString()

/** First run: Splash, then the log-in page of Registration. */
fun AppDriver.openLogInPage(): AppDriver {
    launch().waitFor(Registration::class.java)
    click(R.id.button_next)
    return waitUntil(what = "log-in page") { pager.currentItem == 1 }
}

/** From the log-in page to the personal data page, once the agreement documents are there to accept. */
fun AppDriver.openPersonalDataPage(): AppDriver {
    clickOn(1, R.id.button_registration)
    return waitUntil(what = "agreements downloaded") {
        pager.currentItem == 2 && page(2).findViewById<CheckBox>(R.id.check_terms_and_conditions_agreement).isClickable
    }
}

/** The app's own toast (ToastCustom) has shown or queued [text]. */
fun toastShown(text: String) = ToastCustom.listToShowText.contains(text)

fun AppDriver.waitForToast(text: String): AppDriver = waitUntil(what = "toast \"$text\"") { toastShown(text) }

/**
 * Lets the app's toasts run out (their thread hides them seconds later, on the main looper): a toast still up when
 * a test ends would be hidden during the next one.
 */
fun AppDriver.waitForToastsToEnd(): AppDriver =
    waitUntil(what = "toasts gone") { !ToastCustom.isShow && ToastCustom.listToShowText.isEmpty() }

/** The shown snackbar's message view with [text], if any. */
fun AppDriver.snackbar(text: String): View? {
    fun find(v: View): View? {
        if (v.id == R.id.my_snackbar_layout && v.isAttachedToWindow &&
            v.findViewById<TextView>(R.id.message_text_view).text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    return find(activity.window.decorView)
}

fun AppDriver.waitForSnackbar(text: String): View {
    waitUntil(what = "snackbar \"$text\"") { snackbar(text) != null }
    return snackbar(text)!!
}

/** The replacement server's outbox for [email]: the mails with this [kind]. */
fun mails(email: String, kind: String): Int =
    Regex("\"kind\"\\s*:\\s*\"$kind\"").findAll(AppDriver.server("GET", "stub/mail?to=$email")).count()
