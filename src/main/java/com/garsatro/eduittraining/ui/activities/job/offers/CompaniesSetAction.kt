/*
 * Rebuilds the company filter from offers.listOfCompany, a map from company name to selected flag.
 * It empties the shared view list and layout, then calls CompaniesSetFromListAction once per
 * company. That call inflates each row itself and adds it to both containers. Finally the "all
 * companies" box is set from the flags.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

class CompaniesSetAction(
    private val listOfCompaniesViews: MutableList<View>,
    private val filterLayoutCompany: LinearLayout,
    private val offers: JobOffers,
    private val companies: CheckBox
) : () -> Unit {

    override fun invoke() {
        listOfCompaniesViews.clear()
        filterLayoutCompany.removeAllViews()

        val createCheckBoxFunction = CompaniesSetFromListAction(offers, filterLayoutCompany, companies, listOfCompaniesViews)

        // "garsatro.pl" is listed first, the remaining companies follow in sorted order
        if (offers.listOfCompany["garsatro.pl"] != null) {
            createCheckBoxFunction("garsatro.pl",offers.listOfCompany["garsatro.pl"]!!)
        }

        offers.listOfCompany.toSortedMap().keys.forEach() {
            // Excluding the pinned key stops its row from being added twice.
            if (it != "garsatro.pl" && offers.listOfCompany[it] != null) {
                createCheckBoxFunction(it,offers.listOfCompany[it]!!)
            }
        }

        // The "all companies" box is checked only when no company is deselected
        val trueCheckBox = offers.listOfCompany.values.find { it }
        val falseCheckBox = offers.listOfCompany.values.find { !it }

        // For an empty map both lookups are null and the box ends checked, while mixed flags leave
        // it unchecked.
        if (trueCheckBox == null) {
            companies.isChecked = false
        }
        if (falseCheckBox == null) {
            companies.isChecked = true
        }
        if (trueCheckBox != null && falseCheckBox != null) {
            companies.isChecked = false
        }
    }
}
