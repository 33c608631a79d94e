/*
 * Suggests institution names that are fetched over the network as the user types. performFiltering
 * starts a UserRetrofit request with the typed text. That request's listOfInstitutions callback
 * copies the names, cuts them to maxResult, fills the FilterResults and sets swap. Meanwhile
 * performFiltering polls swap every 100 ms and returns only after the callback has run.
 * publishResults then replaces list. mainList is set by setInstitutionList or setList and is read
 * only by findInstitution, never by the filter.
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
import com.garsatro.eduittraining.models.InstitutionResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.utils.ViewUtils

/**
 * Bundle class list, and filter option
 */
class AutoCompleteInstitutionAdapter(val context: Context,
                                     val maxResult: Int = 5): BaseAdapter(), Filterable {

    /**
     * Names stored by setInstitutionList or setList; findInstitution returns it as is.
     */
    var mainList: List<String> = emptyList()

    /**
     * Names shown in the dropdown, replaced in publishResults.
     */
    var list: MutableList<String> = arrayListOf()

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): String {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /* layout logic
     */
    @SuppressLint("ViewHolder", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val inflater: LayoutInflater = LayoutInflater.from(parent?.context)
        val view: View = inflater.inflate(R.layout.simple_dropdown_item_2_line, parent, false)

        // position must lie in 0 until getCount.
        val institutionName: String = list[position]

        val title: TwoLineListItem = view.findViewById(R.id.body)
        val (name: TextView, institutionNameView) = view.findViewById<TextView>(R.id.name)
                .run { this } to view.findViewById<TextView>(R.id.institution_name).run { this }

        name.text = institutionName
        // The second line is hidden, because each row holds only a name.
        institutionNameView.visibility = View.GONE

        // The context must be an Activity, or this cast throws.
        var ui = ViewUtils(context as Activity)
        ui.setupUI(title)

        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResult = FilterResults()
                if (!constraint.isNullOrEmpty()) {

                    // Only the callback below sets swap to true, which ends the polling loop
                    // further down.
                    var swap: Boolean = false
                    // The callback fills this list, which then becomes filterResult.values.
                    val toList: MutableList<String> = arrayListOf()

                    // An anonymous UserRetrofit subclass overrides listOfInstitutions to receive
                    // the names for this one query.
                    object : UserRetrofit(context) {
                        override fun listOfInstitutions(arrayOfInstitutionResponses: Array<InstitutionResponse>) {
                            // Clearing first means the results hold only the names from this
                            // response.
                            toList.clear()
                            arrayOfInstitutionResponses.forEach { toList.add(it.name) }

                            // Leaves at most maxResult names, five with the default 5;
                            // maxResult must be at least 0.
                            while (toList.count() > maxResult)
                                toList.removeAt(toList.count() - 1)

                            filterResult.values = toList
                            filterResult.count = toList.count()

                            swap = true
                        }
                    }.getListOfInstitutions(constraint.toString())

                    // wait until the request callback has filled the results
                    while (!swap) {
                        // The filtering thread is held here, checking every 100 ms, until the
                        // callback has set the results.
                        Thread.sleep(100)
                    }
                }

                return filterResult
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.count > 0) {

                    // values is the toList built in the callback, so the cast matches.
                    list = results.values as MutableList<String>
                    this@AutoCompleteInstitutionAdapter.notifyDataSetChanged()
                } else {
                    // When the response has no names, list keeps its earlier entries and only
                    // invalidation is signalled.
                    this@AutoCompleteInstitutionAdapter.notifyDataSetInvalidated()
                }
            }

        }
    }

    fun setInstitutionList(list: List<String>): AutoCompleteInstitutionAdapter {
        mainList = list
        return this
    }

    /**
     * The lambda is called once, right away; both setters return this for chaining.
     */
    fun setList(list: () -> List<String>): AutoCompleteInstitutionAdapter {
        mainList = list()
        return this
    }

    private fun findInstitution(): List<String> {
        return mainList
    }
}
