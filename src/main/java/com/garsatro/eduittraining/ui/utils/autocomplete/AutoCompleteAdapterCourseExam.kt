/*
 * Supplies plain string suggestions for an autocomplete field. Either setter stores the full list,
 * and the Filter keeps up to maxResult entries containing the typed text, ignoring the ® sign and
 * letter case. publishResults swaps those entries into list and notifies the view. Rows reuse the
 * two-line layout with the second line hidden.
 */
package com.garsatro.eduittraining.ui.utils.autocomplete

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
import com.garsatro.eduittraining.utils.ViewUtils
import java.util.Locale

class AutoCompleteAdapterCourseExam(
    val context: Context,
    val maxResult:Int =5) : BaseAdapter(),Filterable {

    /**
     * Full list searched by the filter. It is public and wholly replaced by either setter.
     */
    var mainList:List<String> = emptyList()
    /**
     * Shown suggestions behind getCount, getItem and getView. They change only when a filter run
     * finds matches.
     */
    var list:List<String> = ArrayList()

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): String = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.simple_dropdown_item_2_line,parent,false)
        val listItemTitle = list[position]
        val body = view.findViewById<TwoLineListItem>(R.id.body)
        val courseName = view.findViewById<TextView>(R.id.name)
        val courseInstitutionName = view.findViewById<TextView>(R.id.institution_name)
        courseName.text = listItemTitle
        // Each row carries one text, so the institution line is removed from the layout.
        courseInstitutionName.visibility = View.GONE
        // context must be an Activity, because this cast throws otherwise.
        ViewUtils(context as Activity).setupUI(body)
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(p0: CharSequence?): FilterResults {
                var filterResult = FilterResults()

                // Null or empty input leaves count at 0, which publishResults handles as no
                // matches.
                if(p0 != null && p0.isNotEmpty()){
                    var temp = findCourses(p0.toString()) as MutableList<String>
                    // Drops entries from the end, so the earliest matches in mainList order
                    // survive; for example, 7 matches with maxResult 5 keep the first 5.
                    while (temp.size>maxResult){
                        temp.removeAt(temp.size-1)
                    }
                    filterResult.values = temp
                    filterResult.count = temp.size
                }

                return filterResult
            }

            override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
                // With no matches the old suggestions stay in list and the view is only
                // invalidated.
                if(p1 != null && p1.count > 0){
                    list = p1.values as MutableList<String>
                    notifyDataSetChanged()
                }else{
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    /**
     * Takes the list directly, while setList below takes a supplier and calls it once right away.
     * Both return this so calls can be chained.
     */
    fun setInstitutionList(list:List<String>):AutoCompleteAdapterCourseExam{
        this.mainList = list
        return this
    }
    fun setList(list: () -> List<String>):AutoCompleteAdapterCourseExam{
        this.mainList = list()
        return this
    }

    private fun findCourses(courseName:String):List<String>{
        var listOfResult = mutableListOf<String>()
        for(course in mainList){
            // The ® sign is stripped from both entry and query before a default-locale lowercase
            // compare, so "java" matches "Java® SE".
            if(course.replace("®","").lowercase(Locale.getDefault())
                    .contains(courseName.replace("®","").lowercase(Locale.getDefault())))
                listOfResult.add(course)
        }
        return listOfResult
    }
}
