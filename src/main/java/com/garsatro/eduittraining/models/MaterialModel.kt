/*
 * Holds two required mutable names and up to four optional texts, each null unless passed.
 */
package com.garsatro.eduittraining.models

class MaterialModel(
    var namePL: String,
    var nameEN: String,
    courseSyllabus: String? = null,
    courseContent: String? = null,
    certificationSyllabus: String? = null,
    certificationExamTemplate: String? = null
) {
    /**
     * Each urp property is read-only and copies one constructor argument, in order: courseSyllabus
     * here, then courseContent, certificationSyllabus and certificationExamTemplate.
     */
    val urpPL_1: String? = courseSyllabus
    val urpPL_2: String? = courseContent
    val urpEN_1: String? = certificationSyllabus
    val urpEN_2: String? = certificationExamTemplate
}
