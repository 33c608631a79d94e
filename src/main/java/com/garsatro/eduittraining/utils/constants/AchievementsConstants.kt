/*
 * Gathers the fixed data behind the badge system: category codes, point values, string and
 * drawable resource ids, and lookup functions that translate between course, exam, badge and
 * experience-level numbers. Lookups chain into each other. A Joda Period becomes a level through
 * getExperienceLevel, and that level then picks an icon, a label and a point total. A course-name
 * resource becomes a course number, then a badge id, then a category through getTypeAchievement.
 * Nothing is stored or mutated, so calls can come in any order. Inputs that match no branch fall
 * back to 0, null or the first resource instead of throwing.
 */
package com.garsatro.eduittraining.utils.constants

import com.garsatro.eduittraining.R
import org.joda.time.Period

/**
 * Holds only companion members, so everything is reached through the class name and no instance is
 * ever needed; BadgesHelper extends it to reach them unqualified.
 */
open class AchievementsConstants {
    companion object {

        /**
         * Category codes returned by getTypeAchievement run from 1 to 11 and are all distinct; 0
         * is not used here because getTypeAchievement returns it for ids outside every category.
         */
        const val EXPERIENCE = 1
        const val RSS = 2
        const val EXAM = 3
        const val MR_BUGGY = 4
        const val COURSE = 5
        const val CERTIFICATE = 6
        const val SPEECH = 7
        const val PUBLICATION = 8
        const val EDUCATION = 9
        const val EVENT = 10
        const val PROFILE = 11

        /**
         * Fixed points for single one-off badges, kept apart from the tiered point tables below.
         */
        const val BADGES_COUNT_POINT_OPEN_RSS = 20
        const val BADGES_COUNT_POINT_NEW_RSS = 50
        const val BADGES_COUNT_POINT_TRAVELER = 10
        const val BADGES_COUNT_POINT_COUNTRY = 10


        // Maps a badge id to its achievement category; 0 when the id belongs to none.
        fun getTypeAchievement(badgeId: Long): Int {
            // No two branches overlap, so branch order does not change the result. Ids 37 to 41,
            // 72 and anything above 73 fall to 0. For example, 48 gives EVENT, 47 gives PROFILE
            // and 40 gives 0.
            return when (badgeId) {
                in 1..17 -> EXPERIENCE
                in 18..19 -> RSS
                in 64..69, 71L -> EXAM
                in 20..21 -> MR_BUGGY
                in 54..63 -> COURSE
                in 22..26, 73L -> CERTIFICATE
                in 27..31 -> SPEECH
                in 32..36 -> PUBLICATION
                in 51..53 -> EDUCATION
                in 42..46, 48L -> EVENT
                47L, 49L, 50L, 70L -> PROFILE
                else -> 0
            }
        }

        /**
         * Turns a course-name string resource id into a course number from 1 to 11, or 0 for any
         * other id. Each number matches the suffix of the BADGES_COUNT_NAME_COURSE_n constant that
         * holds the same resource, so agile_tester_course gives 1, as COURSE_1 does. Passing that
         * number to getBudgeIDByIDCourse gives badge 54, which getTypeAchievement files under
         * COURSE.
         */
        fun getIDCourseByName(stringId: Int): Int {
            return when (stringId) {
                R.string.test_manager_advanced_level_course -> 10
                R.string.test_manager_advanced_level_course_asynchronous -> 9
                R.string.agile_tester_course -> 1
                R.string.istqb_security_tester_advanced_level_course -> 5
                R.string.technical_test_analyst_advanced_leve_course -> 6
                R.string.test_analyst_advanced_level_course -> 7
                R.string.test_automation_engineer_advanced_level_course -> 8
                R.string.foundation_level_course -> 2
                R.string.ibuq_foundation_level_course -> 3
                R.string.istqb_model_based_tester_course -> 4
                R.string.mitc_course -> 11
                else -> 0
            }
        }

        /**
         * The suffix n of each course-name constant is the course number that getIDCourseByName
         * returns for the same resource, so these names and that function must change together.
         */
        const val BADGES_COUNT_NAME_COURSE_1 = R.string.agile_tester_course
        const val BADGES_COUNT_NAME_COURSE_2 = R.string.foundation_level_course
        const val BADGES_COUNT_NAME_COURSE_3 = R.string.ibuq_foundation_level_course
        const val BADGES_COUNT_NAME_COURSE_4 = R.string.istqb_model_based_tester_course
        const val BADGES_COUNT_NAME_COURSE_5 = R.string.istqb_security_tester_advanced_level_course
        const val BADGES_COUNT_NAME_COURSE_6 = R.string.technical_test_analyst_advanced_leve_course
        const val BADGES_COUNT_NAME_COURSE_7 = R.string.test_analyst_advanced_level_course
        const val BADGES_COUNT_NAME_COURSE_8 = R.string.test_automation_engineer_advanced_level_course
        const val BADGES_COUNT_NAME_COURSE_9 = R.string.test_manager_advanced_level_course_asynchronous
        const val BADGES_COUNT_NAME_COURSE_10 = R.string.test_manager_advanced_level_course
        const val BADGES_COUNT_NAME_COURSE_11 = R.string.mitc_course
        /**
         * The certificate, speech, publication and event names climb in count tiers of one, five,
         * ten, fifteen and twenty-five plus. Each suffix lines up with the matching
         * BADGES_COUNT_POINT tier further down.
         */
        const val BADGES_COUNT_NAME_CERTIFICATE_1 = R.string.one_plus_certificates
        const val BADGES_COUNT_NAME_CERTIFICATE_2 = R.string.five_plus_certificates
        const val BADGES_COUNT_NAME_CERTIFICATE_3 = R.string.ten_plus_certificates
        const val BADGES_COUNT_NAME_CERTIFICATE_4 = R.string.fifteen_plus_certificates
        const val BADGES_COUNT_NAME_CERTIFICATE_5 = R.string.twenty_five_plus_certificates
        const val BADGES_COUNT_NAME_CERTIFICATE_6 = R.string.mitc_certificate
        const val BADGES_COUNT_NAME_SPEECHES_1 = R.string.one_plus_speeches
        const val BADGES_COUNT_NAME_SPEECHES_2 = R.string.five_plus_speeches
        const val BADGES_COUNT_NAME_SPEECHES_3 = R.string.ten_plus_speeches
        const val BADGES_COUNT_NAME_SPEECHES_4 = R.string.fifteen_plus_speeches
        const val BADGES_COUNT_NAME_SPEECHES_5 = R.string.twenty_five_plus_speeches
        const val BADGES_COUNT_NAME_PUBLICATION_1 = R.string.one_plus_publications
        const val BADGES_COUNT_NAME_PUBLICATION_2 = R.string.five_plus_publications
        const val BADGES_COUNT_NAME_PUBLICATION_3 = R.string.ten_plus_publications
        const val BADGES_COUNT_NAME_PUBLICATION_4 = R.string.fifteen_plus_publications
        const val BADGES_COUNT_NAME_PUBLICATION_5 = R.string.twenty_five_plus_publications
        const val BADGES_COUNT_NAME_EDUCATION_1 = R.string.primary_education
        const val BADGES_COUNT_NAME_EDUCATION_2 = R.string.secondary_education
        const val BADGES_COUNT_NAME_EDUCATION_3 = R.string.higher_education
        const val BADGES_COUNT_NAME_EVENTS_1 = R.string.one_plus_events
        const val BADGES_COUNT_NAME_EVENTS_2 = R.string.five_plus_events
        const val BADGES_COUNT_NAME_EVENTS_3 = R.string.ten_plus_events
        const val BADGES_COUNT_NAME_EVENTS_4 = R.string.fifteen_plus_events
        const val BADGES_COUNT_NAME_EVENTS_5 = R.string.twenty_five_plus_events

        /**
         * Flat point awards for badges that have no tiers.
         */
        const val BADGES_COUNT_POINT_SHOW_COURSE = 10
        const val BADGES_COUNT_POINT_PRO_USER = 100
        const val BADGES_COUNT_POINT_RANKING_LIST = 100


        /**
         * Equals the number of courses, 1 to 10, that getBudgeIDByIDCourse maps to a badge id;
         * course 11 there yields 0.
         */
        const val BADGES_COUNT_COURSES = 10
        /**
         * The suffix is the course number from getIDCourseByName, so COURSE_9, the asynchronous
         * manager course, awards 600.
         */
        const val BADGES_COUNT_POINT_COURSE_1 = 200
        const val BADGES_COUNT_POINT_COURSE_2 = 200
        const val BADGES_COUNT_POINT_COURSE_3 = 200
        const val BADGES_COUNT_POINT_COURSE_4 = 200
        const val BADGES_COUNT_POINT_COURSE_5 = 200
        const val BADGES_COUNT_POINT_COURSE_6 = 400
        const val BADGES_COUNT_POINT_COURSE_7 = 400
        const val BADGES_COUNT_POINT_COURSE_8 = 400
        const val BADGES_COUNT_POINT_COURSE_9 = 600
        const val BADGES_COUNT_POINT_COURSE_10 = 400
        const val BADGES_COUNT_POINT_COURSE_11 = 100


        const val BADGES_COUNT_POINT_MR_BUGGY_DEMO = 20
        const val BADGES_COUNT_POINT_MR_BUGGY_STORE = 50


        /**
         * Points grow by 100 per tier for tiers 1 to 5. CERTIFICATE_6 sits beside the
         * mitc_certificate name constant and awards 100.
         */
        const val BADGES_COUNT_POINT_CERTIFICATE_1 = 100
        const val BADGES_COUNT_POINT_CERTIFICATE_2 = 200
        const val BADGES_COUNT_POINT_CERTIFICATE_3 = 300
        const val BADGES_COUNT_POINT_CERTIFICATE_4 = 400
        const val BADGES_COUNT_POINT_CERTIFICATE_5 = 500
        const val BADGES_COUNT_POINT_CERTIFICATE_6 = 100

        const val BADGES_COUNT_POINT_SPEECHES_1 = 100
        const val BADGES_COUNT_POINT_SPEECHES_2 = 200
        const val BADGES_COUNT_POINT_SPEECHES_3 = 300
        const val BADGES_COUNT_POINT_SPEECHES_4 = 400
        const val BADGES_COUNT_POINT_SPEECHES_5 = 500
        const val BADGES_COUNT_POINT_PUBLICATION_1 = 100
        const val BADGES_COUNT_POINT_PUBLICATION_2 = 200
        const val BADGES_COUNT_POINT_PUBLICATION_3 = 300
        const val BADGES_COUNT_POINT_PUBLICATION_4 = 400
        const val BADGES_COUNT_POINT_PUBLICATION_5 = 500
        /**
         * Education has three tiers only, and the last one jumps to 500 instead of 300.
         */
        const val BADGES_COUNT_POINT_EDUCATION_1 = 100
        const val BADGES_COUNT_POINT_EDUCATION_2 = 200
        const val BADGES_COUNT_POINT_EDUCATION_3 = 500
        const val BADGES_COUNT_POINT_EVENTS_1 = 100
        const val BADGES_COUNT_POINT_EVENTS_2 = 200
        const val BADGES_COUNT_POINT_EVENTS_3 = 300
        const val BADGES_COUNT_POINT_EVENTS_4 = 400
        const val BADGES_COUNT_POINT_EVENTS_5 = 500


        /**
         * The *_ID resources run from 1 to 16, the same range getExamId maps. The display names
         * below run to 22.
         */
        const val BADGES_COUNT_NAME_EXAM_1_ID = R.string.exam_name_1_id
        const val BADGES_COUNT_NAME_EXAM_2_ID = R.string.exam_name_2_id
        const val BADGES_COUNT_NAME_EXAM_3_ID = R.string.exam_name_3_id
        const val BADGES_COUNT_NAME_EXAM_4_ID = R.string.exam_name_4_id
        const val BADGES_COUNT_NAME_EXAM_5_ID = R.string.exam_name_5_id
        const val BADGES_COUNT_NAME_EXAM_6_ID = R.string.exam_name_6_id
        const val BADGES_COUNT_NAME_EXAM_7_ID = R.string.exam_name_7_id
        const val BADGES_COUNT_NAME_EXAM_8_ID = R.string.exam_name_8_id
        const val BADGES_COUNT_NAME_EXAM_9_ID = R.string.exam_name_9_id
        const val BADGES_COUNT_NAME_EXAM_10_ID = R.string.exam_name_10_id
        const val BADGES_COUNT_NAME_EXAM_11_ID = R.string.exam_name_11_id
        const val BADGES_COUNT_NAME_EXAM_12_ID = R.string.exam_name_12_id
        const val BADGES_COUNT_NAME_EXAM_13_ID = R.string.exam_name_13_id
        const val BADGES_COUNT_NAME_EXAM_14_ID = R.string.exam_name_14_id
        const val BADGES_COUNT_NAME_EXAM_15_ID = R.string.exam_name_15_id
        const val BADGES_COUNT_NAME_EXAM_16_ID = R.string.exam_name_16_id

        const val BADGES_COUNT_NAME_EXAM_1 = R.string.exam_name_1
        const val BADGES_COUNT_NAME_EXAM_2 = R.string.exam_name_2
        const val BADGES_COUNT_NAME_EXAM_3 = R.string.exam_name_3
        const val BADGES_COUNT_NAME_EXAM_4 = R.string.exam_name_4
        const val BADGES_COUNT_NAME_EXAM_5 = R.string.exam_name_5
        const val BADGES_COUNT_NAME_EXAM_6 = R.string.exam_name_6
        const val BADGES_COUNT_NAME_EXAM_7 = R.string.exam_name_7
        const val BADGES_COUNT_NAME_EXAM_8 = R.string.exam_name_8
        const val BADGES_COUNT_NAME_EXAM_9 = R.string.exam_name_9
        const val BADGES_COUNT_NAME_EXAM_10 = R.string.exam_name_10
        const val BADGES_COUNT_NAME_EXAM_11 = R.string.exam_name_11
        const val BADGES_COUNT_NAME_EXAM_12 = R.string.exam_name_12
        const val BADGES_COUNT_NAME_EXAM_13 = R.string.exam_name_13
        const val BADGES_COUNT_NAME_EXAM_14 = R.string.exam_name_14
        const val BADGES_COUNT_NAME_EXAM_15 = R.string.exam_name_15
        const val BADGES_COUNT_NAME_EXAM_16 = R.string.exam_name_16
        const val BADGES_COUNT_NAME_EXAM_17 = R.string.exam_name_17
        const val BADGES_COUNT_NAME_EXAM_18 = R.string.exam_name_18
        const val BADGES_COUNT_NAME_EXAM_19 = R.string.exam_name_19
        const val BADGES_COUNT_NAME_EXAM_20 = R.string.exam_name_20
        const val BADGES_COUNT_NAME_EXAM_21 = R.string.exam_name_21
        const val BADGES_COUNT_NAME_EXAM_22 = R.string.exam_name_22

        /**
         * The values for exams 1 to 22 match getPointExam one for one: 300 for 1–9 and 16–21, 30
         * for 10–12, and 100 for 13–15 and 22. Both places have to be edited together.
         */
        const val BADGES_COUNT_POINT_PASS_EXAM_2 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_3 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_4 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_5 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_6 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_7 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_8 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_9 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_10 = 30
        const val BADGES_COUNT_POINT_PASS_EXAM_11 = 30
        const val BADGES_COUNT_POINT_PASS_EXAM_12 = 30
        const val BADGES_COUNT_POINT_PASS_EXAM_13 = 100
        const val BADGES_COUNT_POINT_PASS_EXAM_14 = 100
        const val BADGES_COUNT_POINT_PASS_EXAM_15 = 100
        const val BADGES_COUNT_POINT_PASS_EXAM_16 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_17 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_18 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_19 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_20 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_21 = 300
        const val BADGES_COUNT_POINT_PASS_EXAM_22 = 100
        const val BADGES_COUNT_POINT_PASS_EXAM_1 = 300

        const val BADGES_COUNT_POINT_MTC_CERTIFICATE = 100
        const val BADGES_COUNT_POINT_MTC_COURSE = 100
        /**
         * Equals the highest exam number that getNameExam maps to its own name.
         */
        const val BADGES_COUNT_EXAMS = 15

        /**
         * Equals the top level that getExperienceLevel can return and the last id in the 1..17
         * range that getTypeAchievement treats as EXPERIENCE.
         */
        const val BADGES_COUNT_EXPERIENCE = 17
        /**
         * Each of levels 1 to 16 is worth 100 and level 17 is worth 300. getExperienceHasPoints
         * returns the running sum of these, so level 16 gives 1600 and level 17 gives 1900.
         */
        const val BADGES_COUNT_POINT_EXPERIENCE_16 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_15 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_14 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_13 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_12 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_11 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_10 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_9 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_8 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_7 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_6 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_5 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_4 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_3 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_2 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_1 = 100
        const val BADGES_COUNT_POINT_EXPERIENCE_17 = 300


        /**
         * Reads only the years and months fields of the Joda Period. Those fields are not
         * normalised, and weeks and days are ignored. Under a year, three or more months gives 2,
         * one or two months gives 1, and less gives 0. Whole years y from 1 to 14 give y + 2. For
         * example, 1 year 11 months gives 3, 14 years gives 16 and 20 years gives 17.
         */
        fun getExperienceLevel(period: Period): Int = when (period.years) {
            0 -> when {
                period.months >= 3 -> 2
                period.months >= 1 -> 1
                else -> 0
            }
            1 -> 3
            2 -> 4
            3 -> 5
            4 -> 6
            5 -> 7
            6 -> 8
            7 -> 9
            8 -> 10
            9 -> 11
            10 -> 12
            11 -> 13
            12 -> 14
            13 -> 15
            14 -> 16
            else -> 17
        }

        /**
         * Level 0 has no badge, so the result is null and callers must handle that. Every level
         * from 1 to 16 gets its own drawable, and any higher value shares achievement17.
         */
        fun getBadgeResIdForExperience(experienceLevel: Int): Int? = when (experienceLevel) {
            0 -> null
            1 -> R.drawable.achievement1
            2 -> R.drawable.achievement2
            3 -> R.drawable.achievement3
            4 -> R.drawable.achievement4
            5 -> R.drawable.achievement5
            6 -> R.drawable.achievement6
            7 -> R.drawable.achievement7
            8 -> R.drawable.achievement8
            9 -> R.drawable.achievement9
            10 -> R.drawable.achievement10
            11 -> R.drawable.achievement11
            12 -> R.drawable.achievement12
            13 -> R.drawable.achievement13
            14 -> R.drawable.achievement14
            15 -> R.drawable.achievement15
            16 -> R.drawable.achievement16
            else -> R.drawable.achievement17
        }


        /**
         * Follows the same layout as getBadgeResIdForExperience: null for level 0, one label per
         * level from 1 to 16, and experience_level_17 for any higher value.
         */
        fun getStringResForExperience(experienceLevel: Int): Int? = when (experienceLevel) {
            0 -> null
            1 -> R.string.experience_level_1
            2 -> R.string.experience_level_2
            3 -> R.string.experience_level_3
            4 -> R.string.experience_level_4
            5 -> R.string.experience_level_5
            6 -> R.string.experience_level_6
            7 -> R.string.experience_level_7
            8 -> R.string.experience_level_8
            9 -> R.string.experience_level_9
            10 -> R.string.experience_level_10
            11 -> R.string.experience_level_11
            12 -> R.string.experience_level_12
            13 -> R.string.experience_level_13
            14 -> R.string.experience_level_14
            15 -> R.string.experience_level_15
            16 -> R.string.experience_level_16
            else -> R.string.experience_level_17
        }


        /**
         * Course n from 1 to 10 becomes badge id 53 + n, so course 4 gives 57. Every result falls
         * inside the 54..63 COURSE range of getTypeAchievement. Course 11 and unknown numbers give
         * 0.
         */
        fun getBudgeIDByIDCourse(courseId: Int): Long = when (courseId) {
            1 -> 54L
            2 -> 55L
            3 -> 56L
            4 -> 57L
            5 -> 58L
            6 -> 59L
            7 -> 60L
            8 -> 61L
            9 -> 62L
            10 -> 63L
            else -> 0
        }

        /**
         * Maps ids 64–70 to 29–35 by subtracting 35. getExamIdByBudgeId undoes this exactly over
         * those ranges, and both return 0 for anything else, so a 0 stays 0 in either direction.
         */
        fun getBudgeIdByExamId(id: Long): Long = when (id) {
            64L -> 29L
            65L -> 30L
            66L -> 31L
            67L -> 32L
            68L -> 33L
            69L -> 34L
            70L -> 35L
            else -> 0
        }

        /**
         * Inverse of getBudgeIdByExamId: 29–35 go back to 64–70 by adding 35, for example 31 gives
         * 66.
         */
        fun getExamIdByBudgeId(id: Long): Long = when (id) {
            29L -> 64L
            30L -> 65L
            31L -> 66L
            32L -> 67L
            33L -> 68L
            34L -> 69L
            35L -> 70L
            else -> 0
        }

        /**
         * Returns a resource id, not an exam id value. Numbers 1 to 16 map one to one, and any
         * other number, 0 included, falls back to exam_name_1_id.
         */
        fun getExamId(number: Int): Int = when (number) {
            1 -> R.string.exam_name_1_id
            2 -> R.string.exam_name_2_id
            3 -> R.string.exam_name_3_id
            4 -> R.string.exam_name_4_id
            5 -> R.string.exam_name_5_id
            6 -> R.string.exam_name_6_id
            7 -> R.string.exam_name_7_id
            8 -> R.string.exam_name_8_id
            9 -> R.string.exam_name_9_id
            10 -> R.string.exam_name_10_id
            11 -> R.string.exam_name_11_id
            12 -> R.string.exam_name_12_id
            13 -> R.string.exam_name_13_id
            14 -> R.string.exam_name_14_id
            15 -> R.string.exam_name_15_id
            16 -> R.string.exam_name_16_id
            else -> R.string.exam_name_1_id
        }

        /**
         * Only exam numbers 10 to 16 carry a badge, at id number + 54. For example, 12 gives 66,
         * which getBudgeIdByExamId then turns into 31. Exams 1 to 9 and every other number give 0.
         */
        fun getExamBadgeID(number: Int): Long = when (number) {
            10 -> 64L
            11 -> 65L
            12 -> 66L
            13 -> 67L
            14 -> 68L
            15 -> 69L
            16 -> 70L
            else -> 0
        }

        /**
         * Numbers outside 1 to 22 get 300, the same as most exams, so an unknown number still
         * awards points instead of zero.
         */
        fun getPointExam(number: Int): Int = when (number) {
            1 -> 300
            2 -> 300
            3 -> 300
            4 -> 300
            5 -> 300
            6 -> 300
            7 -> 300
            8 -> 300
            9 -> 300
            10 -> 30
            11 -> 30
            12 -> 30
            13 -> 100
            14 -> 100
            15 -> 100
            16 -> 300
            17 -> 300
            18 -> 300
            19 -> 300
            20 -> 300
            21 -> 300
            22 -> 100
            else -> 300
        }

        /**
         * Only 1 to 15 are mapped. Any other number, 0 and 16 to 22 included, returns exam_name_1,
         * even though name constants run to 22.
         */
        fun getNameExam(number: Int): Int = when (number) {
            1 -> R.string.exam_name_1
            2 -> R.string.exam_name_2
            3 -> R.string.exam_name_3
            4 -> R.string.exam_name_4
            5 -> R.string.exam_name_5
            6 -> R.string.exam_name_6
            7 -> R.string.exam_name_7
            8 -> R.string.exam_name_8
            9 -> R.string.exam_name_9
            10 -> R.string.exam_name_10
            11 -> R.string.exam_name_11
            12 -> R.string.exam_name_12
            13 -> R.string.exam_name_13
            14 -> R.string.exam_name_14
            15 -> R.string.exam_name_15
            else -> R.string.exam_name_1
        }


        /**
         * Total points for reaching a level, as a running sum of the BADGES_COUNT_POINT_EXPERIENCE
         * values. Each level up to 16 adds 100, so level 7 gives 700. Any value above 16 gives
         * 1900, which is 1600 plus the 300 for level 17.
         */
        fun getExperienceHasPoints(experienceLevel: Int): Int = when (experienceLevel) {
            0 -> 0
            1 -> 100
            2 -> 200
            3 -> 300
            4 -> 400
            5 -> 500
            6 -> 600
            7 -> 700
            8 -> 800
            9 -> 900
            10 -> 1000
            11 -> 1100
            12 -> 1200
            13 -> 1300
            14 -> 1400
            15 -> 1500
            16 -> 1600
            else -> 1900
        }


    }
}
