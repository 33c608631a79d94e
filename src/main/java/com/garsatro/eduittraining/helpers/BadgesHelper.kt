/*
 * Builds lists of BadgeItem entries from the stored achievement rows. A badge counts as earned
 * when a row with its id exists, and it carries name and image resources, a point value and
 * optional tap handlers. The three public builders share badgesList. Each appends experience
 * levels first, then the RSS, exam, Mr Buggy, event, course-seeker, pro-user and ranking badges
 * from getNextBadges, then the certificate, speech, publication, education, course, traveler and
 * country badges. getAllBadgesShow reduces each level group to its highest earned entry, which
 * takes the group's points. getAllCompletedBadges keeps all 17 experience levels, and getAllBadges
 * trims only experience. Nothing clears badgesList, so a second call on the same instance appends
 * another full set after the first.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import android.content.Context
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.ranking.Ranking
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.LinkedToMarket
import com.garsatro.eduittraining.utils.UtilsBackParams
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.constants.AchievementsConstants

/**
 * Takes the context used for string lookups and the ranking tap handler, plus the achievement rows
 * that decide what is earned. The type constants (EXPERIENCE, RSS, EXAM and the rest) and lookups
 * such as getTypeAchievement come from AchievementsConstants.
 */
class BadgesHelper(var context: Context, private var listOfAchievements: List<Achievement>) :
    AchievementsConstants() {

    /**
     * The shared output of every public builder. They append to it and return this same list
     * object, so the caller holds a live reference that later calls on this helper keep growing.
     */
    val badgesList: MutableList<BadgeItem> = mutableListOf()

    /**
     * Appends all 17 experience levels through getAllExperience, then getNextBadges with all five
     * event levels, then every certificate, speech, publication, education and course badge, plus
     * traveler and country. No isEarned filter is applied, so unearned entries stay in.
     */
    fun getAllCompletedBadges(): List<BadgeItem> {

        getAllExperience()
        getNextBadges()
        // The order of these calls is the order the groups appear in the returned list.
        badgesList.addAll(getBadgesCertificates())
        badgesList.addAll(getBadgesSpeeches())
        badgesList.addAll(getBadgesPublications())
        badgesList.addAll(getBadgesEducation())
        badgesList.addAll(getBadgesCoursesList())
        badgesList.add(getBadgeTraveler())
        badgesList.add(getBadgeCountry())

        return badgesList
    }


    /**
     * The display variant. getExperience trims experience, getNextBadges(true) keeps only the
     * highest earned event, and the four level groups below are reduced the same way. A group with
     * no earned level adds nothing, while courses, traveler and country are always added in full.
     */
    fun getAllBadgesShow(): MutableList<BadgeItem> {

        getExperience()
        getNextBadges(true)

        // Only the highest earned badge of each group is shown; it collects the points of all earned ones
        val badgesCertificates = getBadgesCertificates()
        if (badgesCertificates.any { it.isEarned }) {
            // Example: certificate levels 1–3 are earned (100, 200, 300 points) and 4–5 are not.
            // The loop adds each earned point value to level 3's give_point, its own included, so
            // it ends at 600. Each group is rebuilt on every call, so give_point starts at 0.
            badgesCertificates.filter { it.isEarned }.forEach { earned ->
                badgesCertificates.last { it.isEarned }.give_point += earned.point
            }
            // The badge added is the same object whose give_point was raised, because last {
            // it.isEarned } finds it again in the unchanged list.
            badgesList.add(badgesCertificates.last { it.isEarned })
        }

        val badgesSpeeches = getBadgesSpeeches()
        if (badgesSpeeches.any { it.isEarned }) {
            badgesSpeeches.filter { it.isEarned }.forEach { earned ->
                badgesSpeeches.last { it.isEarned }.give_point += earned.point
            }
            badgesList.add(badgesSpeeches.last { it.isEarned })
        }

        val badgesPublications = getBadgesPublications()
        if (badgesPublications.any { it.isEarned }) {
            badgesPublications.filter { it.isEarned }.forEach { earned ->
                badgesPublications.last { it.isEarned }.give_point += earned.point
            }
            badgesList.add(badgesPublications.last { it.isEarned })
        }

        val badgesEducation = getBadgesEducation()
        // Education has three levels worth 100, 200 and 500. With primary and higher earned, only
        // the higher badge is shown, with give_point 600.
        if (badgesEducation.any { it.isEarned }) {
            badgesEducation.filter { it.isEarned }.forEach { earned ->
                badgesEducation.last { it.isEarned }.give_point += earned.point
            }
            badgesList.add(badgesEducation.last { it.isEarned })
        }

        // Course badges, traveler and country go in whether earned or not, with give_point left at
        // 0.
        badgesList.addAll(getBadgesCoursesList())
        badgesList.add(getBadgeTraveler())
        badgesList.add(getBadgeCountry())

        return badgesList
    }

    /**
     * Follows the same sequence as getAllCompletedBadges, except that experience goes through
     * getExperience. That drops the earned levels below the highest and sets the highest level's
     * give_point. Every other group, events included, is appended in full.
     */
    fun getAllBadges(): List<BadgeItem> {

        getExperience()
        getNextBadges()
        badgesList.addAll(getBadgesCertificates())
        badgesList.addAll(getBadgesSpeeches())
        badgesList.addAll(getBadgesPublications())
        badgesList.addAll(getBadgesEducation())
        badgesList.addAll(getBadgesCoursesList())
        badgesList.add(getBadgeTraveler())
        badgesList.add(getBadgeCountry())

        return badgesList
    }

    /**
     * Appends the badges common to all three builders in a fixed order: open RSS, new RSS, six
     * exams, the two Mr Buggy installs, events, course seeker, pro user and shared profile.
     */
    private fun getNextBadges(getLast: Boolean = false) {
        badgesList.add(getBadgeOpenRss())
        badgesList.add(getBadgeNewRss())
        badgesList.addAll(getBadgeExamsList())
        badgesList.add(getBadgeInstallMrBuggyDemo())
        badgesList.add(getBadgeInstallMrBuggyStore())

        // With getLast true, only the highest earned event level is added, and nothing when no
        // event is earned. With false, all five levels go in, earned or not.
        if (getLast) {
            val badgesEvents = getBadgesEvents()
            if (badgesEvents.any { it.isEarned }) {
                badgesList.add(badgesEvents.last { it.isEarned })
            }
        } else {
            badgesList.addAll(getBadgesEvents())
        }

        badgesList.add(getBadgeShowCourse())
        badgesList.add(getBadgeProUser())
        badgesList.add(getBadgeRankingList())
    }


    /**
     * Builds the 17 experience levels, then keeps only the highest earned level and every level
     * above it. The highest earned level is the only one that can get a non-zero give_point.
     */
    private fun getExperience() {

        var experienceBadges = mutableListOf<BadgeItem>()

        // maxLevel is the badgeId of the first EXPERIENCE-type row, read directly as a level
        // count. When no such row exists it is 0 and no level is earned.
        val baseId =
            listOfAchievements
                .filter { getTypeAchievement(it.badgeId) == EXPERIENCE }
                .firstOrNull()?.badgeId ?: 0L

        val maxLevel = baseId.toInt()
        var exedMax = 0

        // Levels 1 to 17. Each row looks up an achievement whose badgeId equals the level number
        // itself, and a level is earned when it is at or below maxLevel.
        for (level in 1 until 18) {
            val ach = listOfAchievements
                .filter { it.badgeId.toInt() == level }
                .firstOrNull()
            // Every row here gets ExperienceBadgeItemNewAction as its small link; the
            // getAllExperience rows leave it null.
            experienceBadges.add(
                BadgeItem(
                    /* achievement = */
                    ach,
                    /* type = */
                    EXPERIENCE,
                    /* id = */
                    level.toLong(),
                    /* nameRedId = */
                    getStringResForExperience(level) ?: -1,
                    /* smallNameRedId = */
                    R.string._testing_experience,
                    /* description_string = */
                    null,
                    /* isEarned = */
                    maxLevel >= level,
                    /* imageResId = */
                    getBadgeResIdForExperience(level),
                    /* value_string = */
                    "",
                    /* nameToSend = */
                    null,
                    /* value_int = */
                    null,
                    /* date = */
                    null,
                    /* point = */
                    when (level) {
                        // Level 17 is worth 300 points and every other level 100.
                        17 -> 300
                        else -> 100
                    },
                    /* give_point = */
                    0,
                    /* action = */
                    null,
                    /* smallLinked = */
                    ExperienceBadgeItemNewAction
                )
            )
            // Tracks the list index of the highest earned level. With maxLevel 5, exedMax ends at
            // 4 (level 5). With maxLevel 20 it stops at 16 (level 17). With maxLevel 0 or 1 it
            // stays 0.
            exedMax = if (maxLevel >= level) level - 1 else exedMax
        }

        // The highest earned level receives getExperienceHasPoints(maxLevel) only when it is level
        // 2 or above. At level 1, or with nothing earned, every give_point stays 0.
        if (exedMax > 0) {
            experienceBadges[exedMax].give_point = getExperienceHasPoints(maxLevel)
        }

        // Copies from index exedMax to the end. For maxLevel 5 the list gets levels 5–17 (13
        // badges) and the earned levels 1–4 are dropped. With exedMax 0 all 17 go in.
        for ( i in exedMax until experienceBadges.size){
            badgesList.add(experienceBadges[i])
        }
    }

    /**
     * Adds all 17 levels with no trimming and no give_point. Every level shares the one experience
     * achievement, and smallLinked is null.
     */
    private fun getAllExperience() {

        var experienceBadges = mutableListOf<BadgeItem>()

        // The same first EXPERIENCE-type row that sets maxLevel is attached to every level, or
        // null when there is none.
        val experienceAch =
            listOfAchievements
                .filter { getTypeAchievement(it.badgeId) == EXPERIENCE }
                .firstOrNull()
        val baseId = experienceAch?.badgeId ?: 0L
        // Earned state follows the same rule as getExperience: levels 1 to maxLevel are earned,
        // and a maxLevel of 0 leaves all 17 unearned.
        val maxLevel = baseId.toInt()

        for (level in 1 until 18) {
            experienceBadges.add(
                BadgeItem(
                    /* achievement = */
                    experienceAch,
                    /* type = */
                    EXPERIENCE,
                    /* id = */
                    level.toLong(),
                    /* nameRedId = */
                    getStringResForExperience(level) ?: -1,
                    /* smallNameRedId = */
                    R.string._testing_experience,
                    /* description_string = */
                    null,
                    /* isEarned = */
                    maxLevel >= level,
                    /* imageResId = */
                    getBadgeResIdForExperience(level),
                    /* value_string = */
                    "",
                    /* nameToSend = */
                    null,
                    /* value_int = */
                    null,
                    /* date = */
                    null,
                    /* point = */
                    when (level) {
                        17 -> 300
                        else -> 100
                    },
                    /* give_point = */
                    0,
                    /* action = */
                    null,
                    /* smallLinked = */
                    null
                )
            )
        }

        badgesList.addAll(experienceBadges)
    }

    /**
     * Single badge pattern: earned when any achievement has id 18, with its date copied from that
     * achievement. The action opens the RSS screen.
     */
    private fun getBadgeOpenRss(): BadgeItem {

        // filter followed by firstOrNull keeps only the first row with id 18, and any duplicates
        // after it are ignored. Every single-badge builder below uses the same lookup.
        val ach =
            listOfAchievements
                .filter { it.badgeId == 18L }
                .firstOrNull()

        return BadgeItem(
            /* achievement = */
            ach,
            /* type = */
            RSS,
            /* id = */
            18L,
            /* nameRedId = */
            R.string.open_rss,
            /* smallNameRedId = */
            R.string.open_rss_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.achivement_open_rss,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            20,
            /* give_point = */
            0,
            /* action = */
            BadgeOpenRssAction,
            /* smallLinked = */
            null
        )
    }

    /**
     * Profile badge with id 47, worth 10 points. It is earned and dated when a row with that id
     * exists, and a tap runs BadgeTravelerAction.
     */
    private fun getBadgeTraveler(): BadgeItem {

        val ach =
            listOfAchievements
                .filter { it.badgeId == 47L }
                .firstOrNull()

        return BadgeItem( //Podróżnik
            /* achievement = */
            ach,
            /* type = */
            PROFILE,
            /* id = */
            47L,
            /* nameRedId = */
            R.string.traveler,
            /* smallNameRedId = */
            R.string.traveler_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.traveler,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            10,
            /* give_point = */
            0,
            /* action = */
            BadgeTravelerAction,
            /* smallLinked = */
            null
        )
    }

    /**
     * Profile badge with id 50, worth 10 points. It uses the residence name, the second traveler
     * description and the small traveler image. Its id sits just below the education ids 51–53.
     */
    private fun getBadgeCountry(): BadgeItem {

        val ach =
            listOfAchievements
                .filter { it.badgeId == 50L }
                .firstOrNull()

        return BadgeItem(
            /* achievement = */
            ach,
            /* type = */
            PROFILE,
            /* id = */
            50L,
            /* nameRedId = */
            R.string.residence,
            /* smallNameRedId = */
            R.string.traveler_2_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.traveler_small,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            10,
            /* give_point = */
            0,
            /* action = */
            BadgeCountryAction,
            /* smallLinked = */
            null
        )
    }

    /**
     * Course-seeker badge with id 48, worth 10 points. It carries the EVENT type, but
     * getNextBadges appends it separately after the event levels.
     */
    private fun getBadgeShowCourse(): BadgeItem {

        val ach =
            listOfAchievements
                .filter { it.badgeId == 48L }
                .firstOrNull()

        return BadgeItem( //Poszukiwacz kursu
            /* achievement = */
            ach,
            /* type = */
            EVENT,
            /* id = */
            48L,
            /* nameRedId = */
            R.string.show_course,
            /* smallNameRedId = */
            R.string.show_course_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.cource_seeker,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            10,
            /* give_point = */
            0,
            /* action = */
            BadgeShowCourseAction,
            /* smallLinked = */
            null
        )
    }

    /**
     * Pro-user badge with id 49, worth 100 points. A tap is handled by BadgeProUserAction.
     */
    private fun getBadgeProUser(): BadgeItem {

        val ach =
            listOfAchievements
                .filter { it.badgeId == 49L }
                .firstOrNull()

        return BadgeItem( //Pro User
            /* achievement = */
            ach,
            /* type = */
            PROFILE,
            /* id = */
            49L,
            /* nameRedId = */
            R.string.pro_user,
            /* smallNameRedId = */
            R.string.pro_user_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.user_pro,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            100,
            /* give_point = */
            0,
            /* action = */
            BadgeProUserAction,
            /* smallLinked = */
            null
        )
    }

    /**
     * Its action reads the preferences from the constructor
     * context, which must be a BaseActivity or the cast throws ClassCastException when the badge
     * is tapped.
     */
    private fun getBadgeRankingList(): BadgeItem {

        // Shared-profile badge with id 70, worth 100 points.
        val ach =
            listOfAchievements
                .filter { it.badgeId == 70L }
                .firstOrNull()

        return BadgeItem( //Udostępniony profil
            /* achievement = */
            ach,
            /* type = */
            PROFILE,
            /* id = */
            70L,
            /* nameRedId = */
            R.string.shared_profile,
            /* smallNameRedId = */
            R.string.keep_sharing_your_profile,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.badge_18,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            100,
            /* give_point = */
            0,
            /* action = */
            { activity: Activity, backStackModel: BackStackModel, slider: Slider ->
                val preferenceManager = (context as BaseActivity).preferenceManager
                // The token is read when the badge is tapped, not when the list is built. A login
                // after the list was built therefore sends the user to Ranking.
                val token = preferenceManager.getString("user_token", "")

                // Without a token the user has to register before the ranking can be shown
                if (token.isNullOrEmpty()) {
                    // The parameters describe the current slider state with a registration flag
                    // appended. The back stack comes from the given backStackModel and slider
                    // before Registration is opened.
                    val params = UtilsBackParams().setParameters(slider)
                    params.add(BackParameterModel().setName("registration").setBoolValue(true))

                    val stack = UtilsBackParams().getBackParameters(backStackModel, slider)
                    BackActionUtils().openActivityAndUpdateBackStack(
                        Registration::class.java, activity, backStackModel, stack, params)
                } else {
                    // Takes the same steps as the registration branch, but with a settings_ranking
                    // flag and Ranking as the target screen.
                    val params = UtilsBackParams().setParameters(slider)
                    params.add(BackParameterModel().setName("settings_ranking").setBoolValue(true))

                    val stack = UtilsBackParams().getBackParameters(backStackModel, slider)
                    BackActionUtils().openActivityAndUpdateBackStack(
                        Ranking::class.java, activity, backStackModel, stack, params)
                }

            },
            /* smallLinked = */
            null
        )
    }

    /**
     * RSS badge with id 19, worth 50 points against 20 for opening RSS. A tap runs
     * BadgeNewRssAction.
     */
    private fun getBadgeNewRss(): BadgeItem {

        val ach =
            listOfAchievements
                .filter { it.badgeId == 19L }
                .firstOrNull()

        return BadgeItem(
            /* achievement = */
            ach,
            /* type = */
            RSS,
            /* id = */
            19L,
            /* nameRedId = */
            R.string.new_rss,
            /* smallNameRedId = */
            R.string.new_rss_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.achivement_new_rss,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            50,
            /* give_point = */
            0,
            /* action = */
            BadgeNewRssAction,
            /* smallLinked = */
            null
        )
    }

    /**
     * Install badges leave action null and open the store through smallLinked instead, unlike the RSS
     * badges.
     */
    private fun getBadgeInstallMrBuggyDemo(): BadgeItem {

        // Demo install badge with id 21, worth 20 points. Certificate ids start right after it at
        // 22.
        val ach =
            listOfAchievements
                .filter { it.badgeId == 21L }
                .firstOrNull()

        return BadgeItem( //Instalacja Mr Buggy wersja Demo
            /* achievement = */
            ach,
            /* type = */
            MR_BUGGY,
            /* id = */
            21L,
            /* nameRedId = */
            R.string.install_mb_demo,
            /* smallNameRedId = */
            R.string.install_mb_demo_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.achievement_mb_demo,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            20,
            /* give_point = */
            0,
            /* action = */
            null,
            /* smallLinked = */
            BadgeInstallMrBuggyDemoAction
        )
    }

    /**
     * Store install badge with id 20, worth 50 points. BadgeInstallMrBuggyStoreAction sits on the
     * small link and there is no main action.
     */
    private fun getBadgeInstallMrBuggyStore(): BadgeItem {

        val ach =
            listOfAchievements
                .filter { it.badgeId == 20L }
                .firstOrNull()

        return BadgeItem(
            /* achievement = */
            ach,
            /* type = */
            MR_BUGGY,
            /* id = */
            20L,
            /* nameRedId = */
            R.string.install_mb_store,
            /* smallNameRedId = */
            R.string.install_mb_store_description,
            /* description_string = */
            null,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            R.drawable.achievement_mb_store,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            ach?.date,
            /* point = */
            50,
            /* give_point = */
            0,
            /* action = */
            null,
            /* smallLinked = */
            BadgeInstallMrBuggyStoreAction
        )
    }

    /**
     * Builds six exam badges for exam numbers 10 to 15, in that order. The AchievementsConstants
     * helpers map each number to a badge id, a name and a point value.
     */
    private fun getBadgeExamsList(): List<BadgeItem> {
        val itemsList: MutableList<BadgeItem> = mutableListOf()
        for (i in 10 until 16) {
            itemsList.add(getBadgeExam(i))
        }

        return itemsList
    }

    /**
     * Builds one exam badge. It is earned by a row that has EXAM type and the badge id mapped from
     * numExam, and that row's data string is read as the score percentage.
     */
    private fun getBadgeExam(
        numExam: Int
    ): BadgeItem {

        // Both conditions must hold for a match. When no row matches, date falls back to an empty
        // string, not null as in the other badges.
        val ach =
            listOfAchievements
                .filter { getTypeAchievement(it.badgeId) == EXAM }
                .firstOrNull { it.badgeId == getExamBadgeID(numExam) }

        // With no row, or a null data field, the score is 0. A data string that is not a plain
        // integer makes parseInt throw NumberFormatException.
        val p = ach?.data ?: "0"
        // Example: getPointExam 150 and a stored score of 33 give a give_point of 150 * 33 / 100 =
        // 4950 / 100 = 49 after integer division. A score of 0 leaves value_string empty and
        // give_point 0.
        val points = Integer.parseInt(p)

        // The exam whose name resource is exam_name_22 uses the start_exam template and the
        // mitc_exam image. Every other exam uses the pass_exam template and the generic exam
        // image.
        return BadgeItem(
            /* achievement = */
            ach,
            /* type = */
            EXAM,
            /* id = */
            getExamBadgeID(numExam),
            /* nameRedId = */
            getNameExam(numExam),
            /* smallNameRedId = */
            null,
            /* description_string = */
            if (getNameExam(numExam) == R.string.exam_name_22)
                String.format(context.getString(R.string.start_exam),
                    context.getString(getNameExam(numExam)))
            else
                String.format(context.getString(R.string.pass_exam),
                    context.getString(getNameExam(numExam)))
            ,
            /* isEarned = */
            ach != null,
            /* imageResId = */
            if (getNameExam(numExam) == R.string.exam_name_22)
                R.drawable.mitc_exam
            else R.drawable.ic_egzaminy,
            /* value_string = */
            if (points > 0) "$points %" else "",
            /* nameToSend = */
            context.getString(getNameExam(numExam)),
            /* value_int = */
            points,
            /* date = */
            ach?.date ?: "",
            /* point = */
            getPointExam(numExam),
            /* give_point = */
            getPointExam(numExam) * points / 100,
            /* action = */
            BadgeExamAction(numExam),
            /* smallLinked = */
            null
        )
    }

    /**
     * Course numbers 1 to 9 map to achievement ids 54 to 62 (course + 53). The badge's own id
     * comes from getBudgeIDByIDCourse, so the lookup id and the badge id are computed separately.
     */
    private fun getBadgesCoursesList(): List<BadgeItem> {
        val itemsList: MutableList<BadgeItem> = mutableListOf()
        for (i in 1 until 10) {
            val ach =
                listOfAchievements.filter {
                    it.badgeId == i + 53L
                }.firstOrNull()

            // isEarned is set on a freshly built template. Achievement and date are copied in only
            // for an earned course, so unearned course badges keep both null.
            itemsList.add(getCourseBadge(i).apply { isEarned = ach != null })
            if (ach != null) {
                itemsList.last().achievement = ach
                itemsList.last().date = ach.date
            }
        }

        return itemsList
    }

    /**
     * Starts from a COURSE template with no name, 0 points and no handlers. The when then fills in
     * name, description, points, the small-link handler and value_int for course numbers 1 to 10.
     * Any other number returns the bare template.
     */
    private fun getCourseBadge(idCourse: Int): BadgeItem {

        val baseItem = BadgeItem(
            /* achievement = */
            null,
            /* type = */
            COURSE,
            /* id = */
            AchievementsConstants.getBudgeIDByIDCourse(idCourse),
            /* nameRedId = */
            null,
            /* smallNameRedId = */
            null,
            /* description_string = */
            null,
            /* isEarned = */
            false,
            /* imageResId = */
            R.drawable.ic_kursy,
            /* value_string = */
            "",
            /* nameToSend = */
            null,
            /* value_int = */
            null,
            /* date = */
            null,
            /* point = */
            0,
            /* give_point = */
            0,
            /* action = */
            null,
            /* smallLinked = */
            null
        )


        // Each branch changes baseItem in place through apply. The apply result is discarded and
        // baseItem itself is returned at the end.
        when (idCourse) {
            1 -> baseItem.apply {

                nameRedId =
                    R.string.agile_tester_course
                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.agile_tester_course)
                )

                point = 200
                // The handler uses the helper's context to look up the URL string, but opens the
                // store link through the activity it is called with.
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_agile_tester_course))
                }
                value_int = idCourse
            }
            2 -> baseItem.apply {

                nameRedId = R.string.foundation_level_course
                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.foundation_level_course)
                )

                point = 200
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_foundation_level_course))
                }
                value_int = idCourse
            }
            3 -> baseItem.apply {

                nameRedId =
                    R.string.ibuq_foundation_level_course

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.ibuq_foundation_level_course)
                )

                point = 200
                // Course 3 is the only course whose small link shows the inactive-course toast
                // instead of opening a course page.
                smallLinked = { activity ->
                    ViewUtils(activity).showToast(context.getString(R.string.this_course_is_unactive))
                }
                value_int = idCourse
            }
            4 -> baseItem.apply {

                nameRedId =
                    R.string.istqb_model_based_tester_course

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.istqb_model_based_tester_course)
                )
                point = 200
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_istqb_model_based_tester_course))
                }
                value_int = idCourse
            }
            5 -> baseItem.apply {

                nameRedId =
                    R.string.istqb_security_tester_advanced_level_course

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.istqb_security_tester_advanced_level_course)
                )
                point = 200
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_istqb_security_tester_advanced_level_course))
                }
                value_int = idCourse
            }
            6 -> baseItem.apply {

                nameRedId =
                    R.string.technical_test_analyst_advanced_leve_course

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.technical_test_analyst_advanced_leve_course)
                )
                // Courses 6 to 8 are worth 400 points, double the 200 of courses 1 to 5.
                point = 400
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_technical_test_analyst_advanced_leve_course))
                }
                value_int = idCourse
            }
            7 -> baseItem.apply {

                nameRedId =
                    R.string.test_analyst_advanced_level_course

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.test_analyst_advanced_level_course)
                )

                point = 400
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_test_analyst_advanced_level_course))
                }
                value_int = idCourse
            }
            8 -> baseItem.apply {

                nameRedId =
                    R.string.test_automation_engineer_advanced_level_course

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.test_automation_engineer_advanced_level_course)
                )

                point = 400

                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_test_automation_engineer_advanced_level_course))
                }
                value_int = idCourse
            }
            9 -> baseItem.apply {

                nameRedId =
                    R.string.test_manager_advanced_level_course_asynchronous

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.test_manager_advanced_level_course_asynchronous)
                )

                // Course 9 has the highest course value, 600 points.
                point = 600
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_test_manager_advanced_level_course_asynchronous))
                }
                value_int = idCourse
            }
            10 -> baseItem.apply {

                nameRedId =
                    R.string.test_manager_advanced_level_course

                description_string = String.format(
                    context.getString(R.string.description_finish_the_course),
                    context.getString(R.string.test_manager_advanced_level_course)
                )

                point = 400
                smallLinked = { activity ->
                    LinkedToMarket(activity).goToTheCourse(context.getString(R.string.url_test_manager_advanced_level_course))
                }
                value_int = idCourse
            }
        }

        return baseItem
    }


    /**
     * Five certificate levels with achievement and badge ids 22–26 (21 + level). value_int holds
     * the level number, and taps go only through the smallLinked handler.
     */
    private fun getBadgesCertificates(): List<BadgeItem> {
        val listBadges: MutableList<BadgeItem> = mutableListOf()
        for (level in 1 until 6) {

            val ach = listOfAchievements.filter {
                it.badgeId == (21 + level).toLong()
            }.firstOrNull()

            listBadges.add(
                BadgeItem(
                    /* achievement = */
                    ach,
                    /* type = */
                    CERTIFICATE,
                    /* id = */
                    (21 + level).toLong(),
                    /* nameRedId = */
                    when (level) {
                        1 -> R.string.one_plus_certificates
                        2 -> R.string.five_plus_certificates
                        3 -> R.string.ten_plus_certificates
                        4 -> R.string.fifteen_plus_certificates
                        5 -> R.string.twenty_five_plus_certificates
                        else -> R.string.mitc_certificate
                    },
                    /* smallNameRedId = */
                    null,
                    /* description_string = */
                    when (level) {
                        // Each description fills the description_certificates template with the
                        // level's own name string. For example, level 2 uses the
                        // five_plus_certificates text.
                        1 -> String.format(
                            context.getString(R.string.description_certificates),
                            context.getString(R.string.one_plus_certificates)
                        )
                        2 -> String.format(
                            context.getString(R.string.description_certificates),
                            context.getString(R.string.five_plus_certificates)
                        )
                        3 -> String.format(
                            context.getString(R.string.description_certificates),
                            context.getString(R.string.ten_plus_certificates)
                        )
                        4 -> String.format(
                            context.getString(R.string.description_certificates),
                            context.getString(R.string.fifteen_plus_certificates)
                        )
                        5 -> String.format(
                            context.getString(R.string.description_certificates),
                            context.getString(R.string.twenty_five_plus_certificates)
                        )
                        else -> context.getString(R.string.mitc_certificate_description)
                    },
                    /* isEarned = */
                    ach != null,
                    /* imageResId = */
                    if (level in 1..5)
                        R.drawable.ic_certyfikaty
                    else if (level == 6)
                        R.drawable.mitc_certificate
                    else R.drawable.placeholder_image,
                    /* value_string = */
                    "",
                    /* nameToSend = */
                    null,
                    /* value_int = */
                    level,
                    /* date = */
                    ach?.date,
                    /* point = */
                    when (level) {
                        // Points rise by 100 per level: level 1 gets 100 through the else branch
                        // and level 5 gets 500.
                        2 -> 200
                        3 -> 300
                        4 -> 400
                        5 -> 500
                        else -> 100
                    },
                    /* give_point = */
                    0,
                    /* action = */
                    null,
                    /* smallLinked = */
                    BadgesCertificatesBadgeAction
                )
            )
        }

        return listBadges
    }

    /**
     * Speech levels use ids 27–31 (26 + level), directly after the certificate ids, with the same
     * 100–500 point ladder.
     */
    private fun getBadgesSpeeches(): List<BadgeItem> {
        val listBadges: MutableList<BadgeItem> = mutableListOf()
        for (level in 1 until 6) {

            val ach = listOfAchievements.filter {
                it.badgeId == (26 + level).toLong()
            }.firstOrNull()

            listBadges.add(
                BadgeItem(
                    /* achievement = */
                    ach,
                    /* type = */
                    SPEECH,
                    /* id = */
                    (26 + level).toLong(),
                    /* nameRedId = */
                    when (level) {
                        1 -> R.string.one_plus_speeches
                        2 -> R.string.five_plus_speeches
                        3 -> R.string.ten_plus_speeches
                        4 -> R.string.fifteen_plus_speeches
                        else -> R.string.twenty_five_plus_speeches
                    },
                    /* smallNameRedId = */
                    null,
                    /* description_string = */
                    String.format(
                        context.getString(R.string.description_speeches),
                        when (level) {
                            // Unlike the other groups, the speech description inserts a literal
                            // count such as '5+' rather than a localized name string.
                            1 -> "1+"
                            2 -> "5+"
                            3 -> "10+"
                            4 -> "15+"
                            else -> "25+"
                        }
                    ),
                    /* isEarned = */
                    ach != null,
                    /* imageResId = */
                    R.drawable.ic_wystapienia,
                    /* value_string = */
                    "",
                    /* nameToSend = */
                    null,
                    /* value_int = */
                    level,
                    /* date = */
                    ach?.date,
                    /* point = */
                    when (level) {
                        2 -> 200
                        3 -> 300
                        4 -> 400
                        5 -> 500
                        else -> 100
                    },
                    /* give_point = */
                    0,
                    /* action = */
                    null,
                    /* smallLinked = */
                    BadgesSpeechesBadgeAction
                )
            )
        }

        return listBadges
    }

    /**
     * Publication levels use ids 32–36 (31 + level). The description reuses each level's name
     * resource as its format argument.
     */
    private fun getBadgesPublications(): List<BadgeItem> {
        val listBadges: MutableList<BadgeItem> = mutableListOf()
        for (level in 1 until 6) {

            val ach = listOfAchievements.filter {
                it.badgeId == (31 + level).toLong()
            }.firstOrNull()

            listBadges.add(
                BadgeItem(
                    /* achievement = */
                    ach,
                    /* type = */
                    PUBLICATION,
                    /* id = */
                    (31 + level).toLong(),
                    /* nameRedId = */
                    when (level) {
                        1 -> R.string.one_plus_publications
                        2 -> R.string.five_plus_publications
                        3 -> R.string.ten_plus_publications
                        4 -> R.string.fifteen_plus_publications
                        else -> R.string.twenty_five_plus_publications
                    },
                    /* smallNameRedId = */
                    null,
                    /* description_string = */
                    String.format(
                        context.getString(R.string.description_publications),
                        context.getString(
                            when (level) {
                                1 -> R.string.one_plus_publications
                                2 -> R.string.five_plus_publications
                                3 -> R.string.ten_plus_publications
                                4 -> R.string.fifteen_plus_publications
                                else -> R.string.twenty_five_plus_publications
                            }
                        )
                    ),/* isEarned = */
                    ach != null,
                    /* imageResId = */
                    R.drawable.ic_publikacje,
                    /* value_string = */
                    "",
                    /* nameToSend = */
                    null,
                    /* value_int = */
                    level,
                    /* date = */
                    ach?.date,
                    /* point = */
                    when (level) {
                        2 -> 200
                        3 -> 300
                        4 -> 400
                        5 -> 500
                        else -> 100
                    },
                    /* give_point = */
                    0,
                    /* action = */
                    null,
                    /* smallLinked = */
                    BadgesPublicationsBadgeAction
                )
            )
        }

        return listBadges
    }

    /**
     * Three education levels with ids 51–53 (50 + level), each with its own image, worth 100, 200
     * and 500 points.
     */
    private fun getBadgesEducation(): List<BadgeItem> {
        val listBadges: MutableList<BadgeItem> = mutableListOf()
        for (level in 1 until 4) {

            val ach = listOfAchievements.filter {
                it.badgeId == (50 + level).toLong()
            }.firstOrNull()

            listBadges.add(
                BadgeItem(
                    /* achievement = */
                    ach,
                    /* type = */
                    EDUCATION,
                    /* id = */
                    (50 + level).toLong(),
                    /* nameRedId = */
                    when (level) {
                        1 -> R.string.primary_education
                        2 -> R.string.secondary_education
                        else -> R.string.higher_education
                    },
                    /* smallNameRedId = */
                    null,
                    /* description_string = */
                    String.format(
                        context.getString(R.string.description_finish_the_education),
                        context.getString(
                            when (level) {
                                1 -> R.string.primary_education
                                2 -> R.string.secondary_education
                                else -> R.string.higher_education
                            }
                        )
                    ),/* isEarned = */
                    ach != null,
                    /* imageResId = */
                    when (level) {
                        1 -> R.drawable.ic_podstawowe
                        2 -> R.drawable.ic_srednie
                        else -> R.drawable.ic_wyzsze
                    },
                    /* value_string = */
                    "",
                    /* nameToSend = */
                    null,
                    /* value_int = */
                    level,
                    /* date = */
                    ach?.date,
                    /* point = */
                    when (level) {
                        1 -> 100
                        2 -> 200
                        else -> 500
                    },
                    /* give_point = */
                    0,
                    /* action = */
                    null,
                    /* smallLinked = */
                    BadgesEducationBadgeAction
                )
            )
        }

        return listBadges
    }

    /**
     * Five event levels with ids 42–46 and points 100 to 500. Unlike the other level groups, these
     * set an action (Events) and leave smallLinked null.
     */
    private fun getBadgesEvents(): List<BadgeItem> {
        val listBadges: MutableList<BadgeItem> = mutableListOf()
        for (level in 1 until 6) {

            // Ids 42–46 come from 41 + level and sit between publications (32–36) and the traveler
            // badge (47).
            val ach = listOfAchievements.filter {
                it.badgeId == (41 + level).toLong()
            }.firstOrNull()

            listBadges.add(
                BadgeItem(
                    /* achievement = */
                    ach,
                    /* type = */
                    EVENT,
                    /* id = */
                    (41 + level).toLong(),
                    /* nameRedId = */
                    when (level) {
                        1 -> R.string.one_plus_events
                        2 -> R.string.five_plus_events
                        3 -> R.string.ten_plus_events
                        4 -> R.string.fifteen_plus_events
                        else -> R.string.twenty_five_plus_events
                    },
                    /* smallNameRedId = */
                    null,
                    /* description_string = */
                    String.format(
                        context.getString(R.string.description_events),
                        context.getString(
                            when (level) {
                                1 -> R.string.one_plus_events
                                2 -> R.string.five_plus_events
                                3 -> R.string.ten_plus_events
                                4 -> R.string.fifteen_plus_events
                                else -> R.string.twenty_five_plus_events
                            }
                        )
                    ),
                    /* isEarned = */
                    ach != null,
                    /* imageResId = */
                    when (level) {
                        1 -> R.drawable.ic_event_1
                        2 -> R.drawable.ic_event_2
                        3 -> R.drawable.ic_event_3
                        4 -> R.drawable.ic_event_4
                        else -> R.drawable.ic_event_5
                    },
                    /* value_string = */
                    "",
                    /* nameToSend = */
                    null,
                    /* value_int = */
                    level,
                    /* date = */
                    ach?.date,
                    /* point = */
                    when (level) {
                        2 -> 200
                        3 -> 300
                        4 -> 400
                        5 -> 500
                        else -> 100
                    },
                    /* give_point = */
                    0,
                    /* action = */
                    BadgesEventsBadgeAction,
                    /* smallLinked = */
                    null
                )
            )
        }

        return listBadges
    }
}
