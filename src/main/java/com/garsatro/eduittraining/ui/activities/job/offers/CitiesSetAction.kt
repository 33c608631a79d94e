/*
 * Rebuilds the city filter from offers.listOfCities, a map from city name to selected flag. It
 * empties the shared view list and layout, makes one row per city through CreateCheckBoxCity, and
 * appends each returned view to both. It then sets the "all cities" box from the flags. Emptying
 * first lets invoke run again without duplicate rows.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

class CitiesSetAction(
    private val listOfCitiesViews: MutableList<View>,
    private val filterLayoutCities: LinearLayout,
    private val offers: JobOffers,
    private val cities: CheckBox
) : () -> Unit {

    override fun invoke() {
        listOfCitiesViews.clear()
        filterLayoutCities.removeAllViews()

        val createCheckBoxFunction = CreateCheckBoxCity(
            offers,
            filterLayoutCities,
            cities,
            listOfCitiesViews
        )

        // "remote" is listed first, the remaining cities follow in sorted order
        val hasRemote = offers.listOfCities.keys.find { it == "remote" }

        if(hasRemote != null) {
            val view = createCheckBoxFunction(hasRemote,offers.listOfCities[hasRemote]!!)
            listOfCitiesViews.add(view)
            filterLayoutCities.addView(view)
        }

        offers.listOfCities.toSortedMap().keys.forEach() {
            // Skipping the pinned key keeps the remote row from appearing twice.
            if (it != "remote" && offers.listOfCities[it] != null) {
                val view = createCheckBoxFunction(it,offers.listOfCities[it]!!)
                listOfCitiesViews.add(view)
                filterLayoutCities.addView(view)
            }
        }

        // The "all cities" box is checked only when no city is deselected
        val trueCheckBox = offers.listOfCities.values.find { it }
        val falseCheckBox = offers.listOfCities.values.find { !it }

        // An empty map leaves both lookups null, so the box ends checked. With {remote=true,
        // Krakow=false} both lookups find a value and the box ends unchecked.
        if (trueCheckBox == null) {
            cities.isChecked = false
        }
        if (falseCheckBox == null) {
            cities.isChecked = true
        }
        if (trueCheckBox != null && falseCheckBox != null) {
            cities.isChecked = false
        }
    }
}
