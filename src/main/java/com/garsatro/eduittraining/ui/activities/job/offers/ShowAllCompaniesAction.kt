/*
 * Shows every company row or only the first five, as the shared companiesMoreShow flag says, and
 * labels companiesMore to match; this action only reads the flag.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.view.View
import android.widget.TextView
import com.garsatro.eduittraining.R
import kotlin.jvm.internal.Ref

class ShowAllCompaniesAction(
    private val companiesMoreShow: Ref.BooleanRef,
    private val companiesMore: TextView,
    private val offers: JobOffers,
    private val listOfCompaniesViews: List<View>
) : () -> Unit {

    override fun invoke() {
        val listSize: Int
        if (companiesMoreShow.element) {
            companiesMore.text = offers.getString(R.string.show_less)
            listSize = listOfCompaniesViews.size
        } else {
            companiesMore.text = offers.getString(R.string.show_more)
            listSize = 5
        }
        // With eight rows collapsed, index runs 5 down to 1 for the visible rows and reaches 0 and
        // below for the hidden ones. With fewer than five rows, all of them stay visible.
        var index = listSize
        listOfCompaniesViews.forEach {
            it.visibility = if (index > 0) View.VISIBLE else View.GONE
            index -= 1
        }
    }
}
