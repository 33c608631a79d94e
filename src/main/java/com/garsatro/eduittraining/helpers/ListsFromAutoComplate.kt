/*
 * Collects course and exam names in both English and Polish. It switches the locale of the
 * context's resources, reads string resources in each language, then switches back to the locale
 * stored under the "language" preference, which defaults to "en". The three merging methods follow
 * one order: English pass, Polish pass, removal of duplicates keeping the first copy, and
 * restoration of the saved locale. res and conf are shared by all methods and changed in place
 * through updateConfiguration. Anything else reading these Resources between a switch and
 * setSavedLocale therefore sees the temporary language.
 */
package com.garsatro.eduittraining.helpers

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.CourseForRemind
import java.util.Locale

/**
 * Holds the Context whose resources are switched; the same instance is used for string lookups and
 * for reading preferences.
 */
class ListsFromAutoComplate(var context: Context) {
    /**
     * Taken once at construction; every locale switch mutates this same Configuration object and
     * pushes it back with updateConfiguration.
     */
    val res: Resources = context.resources
    val conf: Configuration = res.configuration

    /**
     * Returns each course once per distinct name. When a title reads the same in both languages,
     * only the English entry remains; otherwise both are kept, so the result has up to 20 entries.
     */
    fun getAllCourses() : List<CourseForRemind>{
        val listOfAllCourses = arrayListOf<CourseForRemind>()
        setLang()
        listOfAllCourses.addAll(getListOfCourses())
        setLang(true)
        listOfAllCourses.addAll(getListOfCourses())
        // groupBy keeps keys in order of first appearance and each group's items in list order.
        // English entries therefore come first, and value[0] is the English object when names
        // collide.
        val removeDuplicates = listOfAllCourses.groupBy { it.name }
        listOfAllCourses.clear()
        removeDuplicates.forEach { (_, value) -> listOfAllCourses.add(value[0]) }
        // Must run last; without it the resources stay in Polish after this call.
        setSavedLocale()
        return listOfAllCourses
    }

    /**
     * Builds ten entries in whatever locale is active when it is called, so on its own it yields a
     * single language. Every entry gets the same two institution strings and carries its title's
     * resource id, which is the same in both passes.
     */
    fun getListOfCourses() : List<CourseForRemind>{
        val listOfCourses = arrayListOf<CourseForRemind>()
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.agile_tester_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.agile_tester_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.foundation_level_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.foundation_level_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.ibuq_foundation_level_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.ibuq_foundation_level_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.istqb_model_based_tester_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.istqb_model_based_tester_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.istqb_security_tester_advanced_level_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.istqb_security_tester_advanced_level_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.technical_test_analyst_advanced_leve_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.technical_test_analyst_advanced_leve_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.test_analyst_advanced_level_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.test_analyst_advanced_level_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.test_automation_engineer_advanced_level_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.test_automation_engineer_advanced_level_course,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.test_manager_advanced_level_course_asynchronous),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.test_manager_advanced_level_course_asynchronous,
            )
        )
        listOfCourses.add(
            CourseForRemind(
                context.getString(R.string.test_manager_advanced_level_course),
                context.getString(R.string.institution_garsatro_pl),
                context.getString(R.string.institution_21_cn),
                R.string.test_manager_advanced_level_course,
            )
        )
    return listOfCourses
    }

    /**
     * true switches to "pl" and the default false switches to English. Nothing is written to
     * preferences, and the change holds until the next call that sets conf.locale.
     */
    fun setLang(save: Boolean = false) {
        if (save){
            conf.locale = Locale("pl")
            res.updateConfiguration(conf, null)
        } else {
            conf.locale = Locale(Locale.ENGLISH.toString())
            res.updateConfiguration(conf, null)
        }
    }

    /**
     * Reads the "language" key from the default shared preferences, using "en" when the key is
     * absent, and applies it to the same shared configuration.
     */
    fun setSavedLocale() {
        conf.locale = Locale(PreferenceManager.getDefaultSharedPreferences(context)
            .getString("language", "en").toString())
        res.updateConfiguration(conf, null)
    }

    /**
     * Each pass yields 11 exam names followed by the 37 course names from getCourses, so there are
     * up to 96 strings before exact duplicates are dropped. First-appearance order keeps English
     * strings ahead of Polish-only ones.
     */
    fun getListOfExamsEvent() : List<String> {
        val listOfAllVariants = arrayListOf<String>()
        setLang()
        listOfAllVariants.addAll(getExams())
        setLang(true)
        listOfAllVariants.addAll(getExams())
        // Grouping by the string itself keeps one copy of every text that appears in both passes.
        val removeDuplicates = listOfAllVariants.groupBy { it }
        listOfAllVariants.clear()
        removeDuplicates.forEach { (_, value) -> listOfAllVariants.add(value[0]) }
        setSavedLocale()
        return listOfAllVariants
    }

    /**
     * Private and locale-dependent: callers must set the language first.
     */
    private fun getExams(): List<String> {
        val listOfExams = arrayListOf<String>()
        listOfExams.add(context.getString(R.string.name_exam_1))
        listOfExams.add(context.getString(R.string.name_exam_2))
        listOfExams.add(context.getString(R.string.name_exam_3))
        listOfExams.add(context.getString(R.string.name_exam_4))
        listOfExams.add(context.getString(R.string.name_exam_5))
        listOfExams.add(context.getString(R.string.name_exam_6))
        listOfExams.add(context.getString(R.string.name_exam_7))
        listOfExams.add(context.getString(R.string.name_exam_8))
        listOfExams.add(context.getString(R.string.name_exam_9))
        listOfExams.add(context.getString(R.string.name_exam_10))
        listOfExams.add(context.getString(R.string.name_exam_11))
        listOfExams.addAll(getCourses())
        return listOfExams
    }

    /**
     * Same sequence as getListOfExamsEvent but over course names only: up to 74 strings, English
     * first, then the Polish strings that differ.
     */
    fun getListOfCoursesEvent(): List<String> {
        val listOfCourses = arrayListOf<String>()
        setLang()
        listOfCourses.addAll(getCourses())
        setLang(true)
        listOfCourses.addAll(getCourses())
        val removeDuplicates = listOfCourses.groupBy { it }
        listOfCourses.clear()
        removeDuplicates.forEach { (_, value) -> listOfCourses.add(value[0]) }
        setSavedLocale()
        return listOfCourses
    }

    /**
     * Reads the 37 course names in the currently active locale.
     */
    private fun getCourses(): List<String> {
        val listOfCourses = arrayListOf<String>()
        listOfCourses.add(context.getString(R.string.name_course_1))
        listOfCourses.add(context.getString(R.string.name_course_2))
        listOfCourses.add(context.getString(R.string.name_course_3))
        listOfCourses.add(context.getString(R.string.name_course_4))
        listOfCourses.add(context.getString(R.string.name_course_5))
        listOfCourses.add(context.getString(R.string.name_course_6))
        listOfCourses.add(context.getString(R.string.name_course_7))
        listOfCourses.add(context.getString(R.string.name_course_8))
        listOfCourses.add(context.getString(R.string.name_course_9))
        listOfCourses.add(context.getString(R.string.name_course_10))
        listOfCourses.add(context.getString(R.string.name_course_11))
        listOfCourses.add(context.getString(R.string.name_course_12))
        listOfCourses.add(context.getString(R.string.name_course_13))
        listOfCourses.add(context.getString(R.string.name_course_14))
        listOfCourses.add(context.getString(R.string.name_course_15))
        listOfCourses.add(context.getString(R.string.name_course_16))
        listOfCourses.add(context.getString(R.string.name_course_17))
        listOfCourses.add(context.getString(R.string.name_course_18))
        listOfCourses.add(context.getString(R.string.name_course_19))
        listOfCourses.add(context.getString(R.string.name_course_20))
        listOfCourses.add(context.getString(R.string.name_course_21))
        listOfCourses.add(context.getString(R.string.name_course_22))
        listOfCourses.add(context.getString(R.string.name_course_23))
        listOfCourses.add(context.getString(R.string.name_course_24))
        listOfCourses.add(context.getString(R.string.name_course_25))
        listOfCourses.add(context.getString(R.string.name_course_26))
        listOfCourses.add(context.getString(R.string.name_course_27))
        listOfCourses.add(context.getString(R.string.name_course_28))
        listOfCourses.add(context.getString(R.string.name_course_29))
        listOfCourses.add(context.getString(R.string.name_course_30))
        listOfCourses.add(context.getString(R.string.name_course_31))
        listOfCourses.add(context.getString(R.string.name_course_32))
        listOfCourses.add(context.getString(R.string.name_course_33))
        listOfCourses.add(context.getString(R.string.name_course_34))
        listOfCourses.add(context.getString(R.string.name_course_35))
        listOfCourses.add(context.getString(R.string.name_course_36))
        listOfCourses.add(context.getString(R.string.name_course_37))
        return listOfCourses
    }


}
