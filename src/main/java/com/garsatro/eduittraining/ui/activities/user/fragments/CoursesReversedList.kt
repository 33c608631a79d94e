package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Course

/**
 * Descending Order - by course name, as a reversed view of the sorted list
 */
internal class CoursesReversedList(private val sortByNameASC: ()-> List<Course>, private val fragment: CoursesFragment):
    ()-> List<Course> {
    override operator fun invoke(): List<Course>{
        // Called only for its effect of sorting fragment.listOfCourses; its result is ignored.
        sortByNameASC()
        // asReversed is a live view, so later changes to listOfCourses show through it.
        return fragment.listOfCourses.asReversed()
    }
}
