/*
 * Shows every city row or only the first five, as the shared citiesMoreShow flag says, and labels
 * citiesMore to match; this action only reads the flag.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.view.View
import android.widget.TextView
import com.garsatro.eduittraining.R
import kotlin.jvm.internal.Ref

class ShowAllCitiesAction(
    private val citiesMoreShow: Ref.BooleanRef,
    private val citiesMore: TextView,
    private val offers: JobOffers,
    private val listOfCitiesViews: List<View>
) : () -> Unit {

    override fun invoke() {
        val listSize: Int
        if (citiesMoreShow.element) {
            citiesMore.text = offers.getString(R.string.show_less)
            listSize = listOfCitiesViews.size
        } else {
            citiesMore.text = offers.getString(R.string.show_more)
            listSize = 5
        }
        // With eight rows collapsed, the first five see index 5 down to 1 and show, and the last
        // three see 0 and below and hide.
        var index = listSize
        listOfCitiesViews.forEach {
            it.visibility = if (index > 0) View.VISIBLE else View.GONE
            index -= 1
        }
    }
}
