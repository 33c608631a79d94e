/*
 * Builds one company filter row, inflating a checkbox row with offers as the Context and wiring a
 * click listener. The row is then appended to both the shared view list and the filter layout. The
 * listener reads the shared list at click time, so it sees every row added before the click.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.garsatro.eduittraining.R

class CompaniesSetFromListAction(
    private val offers: JobOffers,
    private val filterLayoutCompany: LinearLayout,
    private val companies: CheckBox,
    private val listOfCompaniesViews: MutableList<View>
) : (String, Boolean) -> Unit {

    override fun invoke(key: String, selected: Boolean) {
        val inflater = LayoutInflater.from(offers)
        val linearLayout =
            inflater.inflate(
                R.layout.custom_check_box, filterLayoutCompany, false
            ) as LinearLayout
        val checkbox = linearLayout.findViewById<CheckBox>(R.id.checkbox)

        // A single unselected company is enough to clear the "all companies" box.
        if (!selected) {
            companies.isChecked = selected
        }

        checkbox.isChecked = selected
        checkbox.text = key

        // Sync the "all companies" box with the state of every single company box
        checkbox.setOnClickListener {
            var allTrue = true
            var allFalse = true
            offers.clickHelper.click(checkbox)
            // Example: with three rows and two checked, checking the third leaves allTrue true and
            // checks the "all companies" box.
            if (checkbox.isChecked) {
                listOfCompaniesViews.forEach {
                    if (!it.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        allTrue = false
                    }
                }
                companies.isChecked = allTrue
            } else {
                listOfCompaniesViews.forEach {
                    if (it.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        allFalse = false
                    }
                }
                companies.isChecked = allFalse
            }
        }

        listOfCompaniesViews.add(linearLayout)
        filterLayoutCompany.addView(linearLayout)
    }
}
