/*
 * Supplies autocomplete suggestions for the add/edit event form as a no-argument function, picking
 * the list source by numeric id.
 */
package com.garsatro.eduittraining.ui.activities.events.fragments

import com.garsatro.eduittraining.helpers.ListsFromAutoComplate

class AutoCompleteEventList(private val id: Int, private val event: AddEditEvent) :
    () -> List<String> {
    override fun invoke(): List<String> {
        // Id 1 gives the exams list, id 2 the courses list; any other id gives an empty list.
        return when (id) {
            1 -> {
                val examList = ListsFromAutoComplate(event.activity)
                examList.getListOfExamsEvent()
            }
            2 -> {
                val coursesList = ListsFromAutoComplate(event.activity)
                coursesList.getListOfCoursesEvent()
            }
            else -> {
                ArrayList()
            }
        }
    }
}
