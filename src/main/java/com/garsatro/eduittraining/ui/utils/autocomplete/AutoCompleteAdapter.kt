/*
 * Supplies course suggestions for an autocomplete field. setList loads the full course list once,
 * and the Filter picks up to maxResult courses whose name contains the typed text. publishResults
 * then swaps those matches into the shown list and notifies the view. getView renders each
 * suggestion as a two-line row showing the course name and the first institution.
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
import com.garsatro.eduittraining.models.CourseForRemind
import com.garsatro.eduittraining.utils.ViewUtils
import java.util.Locale

class AutoCompleteAdapter(
    val context: Context,
    val maxResult:Int =5) : BaseAdapter(),Filterable {

    /**
     * Full list to search. It stays empty until setList is called, so filtering finds nothing
     * before that.
     */
    private var mainListOfCourses:List<CourseForRemind> = emptyList()
    /**
     * Current suggestions behind getCount, getItem and getView. They are replaced only when a
     * filter run returns matches.
     */
    private var listOfCourses:List<CourseForRemind> = ArrayList()

    override fun getCount(): Int = listOfCourses.size

    override fun getItem(position: Int): CourseForRemind = listOfCourses[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.simple_dropdown_item_2_line,parent,false)
        val course = listOfCourses[position]
        val body = view.findViewById<TwoLineListItem>(R.id.body)
        val courseName = view.findViewById<TextView>(R.id.name)
        val courseInstitutionName = view.findViewById<TextView>(R.id.institution_name)
        courseName.text = course.name
        courseInstitutionName.text = course.institution_1
        // context must be an Activity, because this cast throws otherwise.
        ViewUtils(context as Activity).setupUI(body)
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(p0: CharSequence?): FilterResults {
                var filterResult = FilterResults()

                // Null or empty input leaves the results at count 0, which publishResults treats
                // as no matches.
                if(p0 != null && p0.isNotEmpty()){
                    var temp = findCourses(p0.toString()) as MutableList<CourseForRemind>
                    // Trims from the end so the first maxResult matches keep their source order;
                    // for example, 8 matches with maxResult 5 keep the first 5.
                    while (temp.size>maxResult){
                        temp.removeAt(temp.size-1)
                    }
                    filterResult.values = temp
                    filterResult.count = temp.size
                }

                return filterResult
            }

            override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
                // With no matches the previous suggestions stay in listOfCourses and the view is
                // only invalidated.
                if(p1 != null && p1.count > 0){
                    listOfCourses = p1.values as MutableList<CourseForRemind>
                    notifyDataSetChanged()
                }else{
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    fun setList(list:()->List<CourseForRemind>):AutoCompleteAdapter{
        // The supplier is invoked immediately and only once, and the list it returns is what later
        // searches scan.
        this.mainListOfCourses = list()
        return this
    }

    private fun findCourses(courseName:String):List<CourseForRemind>{
        var listOfResult = mutableListOf<CourseForRemind>()
        for(course in mainListOfCourses){
            // Case-insensitive substring match in the default locale, so "kot" matches a course
            // named "Kotlin Basics".
            if(course.name.lowercase(Locale.getDefault()).contains(courseName.lowercase(Locale.getDefault())))
                listOfResult.add(course)
        }
        return listOfResult
    }
}
