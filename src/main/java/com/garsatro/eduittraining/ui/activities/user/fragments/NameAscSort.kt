/*
 * Compares two courses by their names and leaves the whole decision to StringUtils.sortString.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.utils.StringUtils

/**
 * Ascending Order - by course name
 */
internal
val NameAscSort: (Course, Course)-> Int = {
        parameter1, parameter2 -> StringUtils().sortString(parameter1.nameOfCourse, parameter2.nameOfCourse)
}
