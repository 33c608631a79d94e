/*
 * Supplies the dropdown rows for an autocomplete field over events. setList loads the full event
 * list once, and the Filter searches it on each typed text. performFiltering keeps the events
 * whose name contains the text, ignoring case, and cuts them to maxResult. publishResults then
 * makes them the shown list. getView draws each shown event as a two-line row with its name and
 * dates, so setList must run before filtering or nothing matches.
 */
package com.garsatro.eduittraining.ui.utils.autocomplete

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.TwoLineListItem
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.EventFromTestingConferences
import com.garsatro.eduittraining.utils.ViewUtils
import java.util.Locale

/**
 * Bundle class listOfEvents, and filter option
 */
class AutoCompleteAdapterEvent(val context: Context,
                               val maxResult: Int = 5): BaseAdapter(), Filterable {
    /**
     * Full source list from setList; the filter only reads it, so every search starts from all
     * events.
     */
    private var mainListOfEvent: List<EventFromTestingConferences> = emptyList()

    /**
     * Events shown right now, read by getCount, getItem and getView and replaced only in
     * publishResults.
     */
    private var listOfEvents: MutableList<EventFromTestingConferences> = mutableListOf()

    override fun getCount(): Int {
        return listOfEvents.size
    }

    /**
     * position must lie in 0 until getCount, or the list access throws.
     */
    override fun getItem(position: Int): EventFromTestingConferences {
        return listOfEvents[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /* layout logic
     */
    @SuppressLint("ViewHolder", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A fresh row is inflated on every call, and convertView is not reused.
        val inflater: LayoutInflater = LayoutInflater.from(parent?.context)
        val view: View = inflater.inflate(R.layout.simple_dropdown_item_2_line, parent, false)

        val event: EventFromTestingConferences = listOfEvents[position]

        val title: TwoLineListItem = view.findViewById(R.id.body)
        // Pairs the two TextViews and splits them at once; the second view receives the event's
        // dates.
        val (name: TextView, institutionName) = view.findViewById<TextView>(R.id.name)
                .run { this } to view.findViewById<TextView>(R.id.institution_name).run { this }

        name.text = event.name
        institutionName.text = event.dates

        // The context given to the constructor must be an Activity, or this cast throws.
        val ui = ViewUtils(context as Activity)
        ui.setupUI(title)

        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResult = FilterResults()
                // Null or empty text leaves the results at count 0, so publishResults takes its
                // else branch.
                if (!constraint.isNullOrEmpty()) {

                    val listOfFilteredEvents = findItem(constraint.toString())

                    // Keeps at most maxResult items: with the default 5, seven matches are cut
                    // to five. maxResult must be at least 0, as below that an empty list still
                    // meets the loop condition.
                    while (listOfFilteredEvents.count() > maxResult)
                        listOfFilteredEvents.removeAt(listOfFilteredEvents.count() - 1)

                    filterResult.values = listOfFilteredEvents
                    filterResult.count = listOfFilteredEvents.count()
                }

                return filterResult
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.count > 0) {

                    listOfEvents = results.values as MutableList<EventFromTestingConferences>
                    this@AutoCompleteAdapterEvent.notifyDataSetChanged()
                } else {
                    // With no matches listOfEvents is not cleared; it keeps the earlier
                    // suggestions.
                    this@AutoCompleteAdapterEvent.notifyDataSetInvalidated()
                }
            }

        }
    }

    /**
     * The lambda is called once, right away, and returning this lets calls be chained.
     */
    fun setList(list: () -> List<EventFromTestingConferences>): AutoCompleteAdapterEvent {
        mainListOfEvent = list()
        return this
    }

    private fun findItem(itemName: String): MutableList<EventFromTestingConferences> {

        val result = mutableListOf<EventFromTestingConferences>()
        mainListOfEvent.forEach {
            // Both sides are lowercased, so the text "conf" matches an event named "Agile CONF".
            if (it.name.lowercase(Locale.getDefault())
                        .contains(itemName.lowercase(Locale.getDefault()))) {
                result.add(it)
            }
        }

        return result
    }

}
