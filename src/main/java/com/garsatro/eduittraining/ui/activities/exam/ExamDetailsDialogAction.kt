/*
 * Sets which controls an exam details dialog shows, and can start one purchase. A non-web exam
 * with no matching bought product shows the price layout. Every other case shows the start button
 * and hides the login, price and purchase controls. startPay is a shared flag: when it is set, the
 * flag is cleared and a single purchase flow begins, so a later invocation does not buy again.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import kotlin.jvm.internal.Ref

internal class ExamDetailsDialogAction(private val exam: ExamInfo, private val activity: ExamListActivity,
    private val buttonStart: TextView, private val logInButton: TextView,
    private val priceLayout: LinearLayout, private val googleButton: TextView, private val priceValue: TextView,
    private val startPay: Ref.BooleanRef) : Function0<Unit> {

    override fun invoke() {

        try {

            if (!exam.isWeb) {

                val boughtList = activity.listOfBoughtProducts

                // Bought products are matched by comparing relatedId, as a string, with the exam's
                // id.
                val product = boughtList.find { it.relatedId.toString() == exam.id }


                if (product == null) { // exam not bought

                    buttonStart.visibility = View.GONE
                    logInButton.visibility = View.GONE
                    priceLayout.visibility = View.VISIBLE

                    // The purchase button and the price text are filled only when skuDetails is
                    // present, and otherwise keep their previous state.
                    if (exam.skuDetails != null) {

                        googleButton.visibility = View.VISIBLE
                        googleButton.text = exam.skuDetails?.price
                        priceValue.text = exam.skuDetails?.price
                    }
                    // The flag is cleared before buying, so a repeated invocation cannot start a
                    // second purchase for the same request.
                    if (startPay.element) {
                        startPay.element = false

                        activity.billingClient.buyNewProduct(exam.skuDetails!!)

                    }

                    // Returning here keeps the start button hidden for an exam that has not been
                    // bought.
                    return
                }
            }

            buttonStart.visibility = View.VISIBLE
            logInButton.visibility = View.GONE
            priceLayout.visibility = View.GONE
            googleButton.visibility = View.GONE

        } catch (e: Exception) {e.message?:""}
    }
}
