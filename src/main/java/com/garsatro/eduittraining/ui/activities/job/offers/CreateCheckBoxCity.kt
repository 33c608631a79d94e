/*
 * Builds one city checkbox row for the job offer filter and keeps the all-cities checkbox in step
 * with it. Each call inflates the row into the city filter container without attaching it, sets
 * its state and label, and returns it for the caller to add. Every click on a row rescans all
 * views in listOfCitiesViews to recompute the master checkbox.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.garsatro.eduittraining.R

internal class CreateCheckBoxCity(
    private val jobOffers: JobOffers,
    private val filterLayoutCities: LinearLayout,
    private val cities: CheckBox,
    private val listOfCitiesViews: List<View>
): (String, Boolean) -> LinearLayout {
    override fun invoke(key: String, checked: Boolean): LinearLayout {
        val inflaterCity = LayoutInflater.from(jobOffers)
        val singleCheckBoxCity =
            inflaterCity.inflate(
                R.layout.custom_check_box,
                filterLayoutCities,
                false
            ) as LinearLayout

        val checkboxCity = singleCheckBoxCity.findViewById<View>(R.id.checkbox) as CheckBox

        // An unchecked city clears the master box at once; a checked city leaves the master box
        // unchanged.
        if (!checked) cities.isChecked = checked
        checkboxCity.isChecked = checked
        // The key "remote" shows the localized label; any other key is shown as is.
        checkboxCity.text = if(key == "remote") jobOffers.getString(R.string.remote) else key


        checkboxCity.setOnClickListener {
            if (checkboxCity.isChecked) {
                var allCheckBoxSelected = true
                listOfCitiesViews.forEach { treeCheckBox ->
                    if (!treeCheckBox.findViewById<CheckBox>(R.id.checkbox).isChecked) allCheckBoxSelected = false
                }
                cities.isChecked = allCheckBoxSelected
            } else {
                // On uncheck, the master becomes checked only when no listed box is still checked.
                // For example, clearing the last of three checked cities sets it to true.
                var allCheckBoxDeselected = true
                listOfCitiesViews.forEach { treeCheckBox ->
                    if (treeCheckBox.findViewById<CheckBox>(R.id.checkbox).isChecked) allCheckBoxDeselected = false
                }
                cities.isChecked = allCheckBoxDeselected
            }
        }

        return singleCheckBoxCity
    }
}
