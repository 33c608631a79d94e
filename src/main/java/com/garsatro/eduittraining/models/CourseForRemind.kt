/*
 * Holds a course name, up to two institution names and a fixed nameId; the second institution
 * defaults to null.
 */
package com.garsatro.eduittraining.models

class CourseForRemind (
    var name: String,
    var institution_1: String,
    var institution_2: String? = null,
    val nameId: Int
)
