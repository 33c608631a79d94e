package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Course

/**
 * Handles the edit of a course from the list
 */
internal
class CourseEditHandler(private val fragment: CoursesFragment):
    (Course) -> Unit{

    /**
     * Editing reuses the add-course flow, passing in the existing course.
     */
    override operator fun invoke(parameter1: Course) {
        fragment.addNewCourse(parameter1)
    }

}
