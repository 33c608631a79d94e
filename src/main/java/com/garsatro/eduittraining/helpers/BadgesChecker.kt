/*
 * Keeps the user's badges in step with their saved education, courses, certificates, speeches,
 * publications and events, awarding badges the data now qualifies for and deleting ones it no
 * longer supports. getChecker first observes the achievements LiveData, which rebuilds the shared
 * badges list on each emission. A background thread waits until that list exists, then returns to
 * the UI thread to register one observer per data source. Each observer compares its records with
 * badges and hands the work to a new background thread, which calls BaseActivity's
 * saveNewAchievement or deleteAchievement. Counted sources share checkByBudgeID's five-tier
 * thresholds, while education and courses have their own matching rules.
 */
package com.garsatro.eduittraining.helpers

import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.CourseForRemind
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import java.util.Date

/**
 * Every observer is bound to baseActivity as its lifecycle owner, and both view models are read
 * from it once, at construction.
 */
class BadgesChecker(val baseActivity: BaseActivity) {
    private val userViewModel: UserViewModel = baseActivity.userViewModel
    private val achievementViewModel: AchievementViewModel = baseActivity.achievementViewModel
    /**
     * Snapshot of all badges with their earned state, replaced on each achievements emission; it
     * stays null until the first one, which getChecker's waiting thread and the many badges!!
     * reads depend on.
     */
    private var badges: List<BadgeItem>? = null
    /**
     * Stops getChecker from registering the observers twice while running; checkEducation also
     * drops updates while it is false.
     */
    private var classIsWork = false

    /**
     * A second call while running does nothing; after closClass, a new call registers a new set of
     * observers.
     */
    fun getChecker(){
        if (!classIsWork){
            classIsWork = true
            checkAchievement()
            Thread {
                // Polls every 10 ms until the first achievements emission sets badges, so no
                // source check starts against a null list.
                while (badges == null) Thread.sleep(10)
                // LiveData.observe must be called on the main thread, hence the hop back before
                // registering the source observers.
                baseActivity.runOnUiThread {
                    checkEducation()
                    checkCourses()
                    checkCertificates()
                    checkSpeeches()
                    checkPublications()
                    checkEvents()
                }
            }.start()
        }
    }
    /**
     * Only clears the flag; observers stay registered, but checkEducation ignores further updates
     * until getChecker runs again.
     */
    fun closClass(){
        classIsWork = false
    }
    private fun checkAchievement() {
        // Each emission rebuilds badges through BadgesHelper, so later checks see the earned state
        // as of the last emission.
        achievementViewModel.achievements.observe(baseActivity, { achievements ->
            badges = BadgesHelper(baseActivity, achievements.toMutableList()).getAllBadges()
            UserHelper(baseActivity).userId.also {
                // Badge 49 is only considered when userId is non-zero; it is saved on a background
                // thread whenever it is absent or unearned in the fresh list.
                if (it != 0L) {
                    badges!!.firstOrNull { budge -> budge.badgeID == 49L && budge.isEarned }.also { firstAuth ->
                        if (firstAuth == null) Thread {
                            saveAchievement(49L)
                        }.start()
                    }
                }
            }
        })
    }
    private fun checkEducation() {
        // Handles levels 3, 2 and 1 in that order, mapped to badges 53, 52 and 51. For each level
        // only finished records (currently false) count, and the badge date is the earliest end
        // date among them. dat carries that date forward: a level with no records of its own still
        // gets, or keeps, its badge with the date from the level before it, and is deleted only
        // when dat is empty.
        userViewModel.getAllEducationsNotDelete.observe(baseActivity, { educations ->
            if (classIsWork) {
                // Skipped while closed or before badges has entries; the thread below reads badges
                // as it stands when the thread runs.
                if (!badges.isNullOrEmpty()) {

                    Thread {
                        // Empty means no date is carried to the next level.
                        var dat = ""
                        // Earned badge per level; null means that level's badge is missing or
                        // unearned.
                        val eduFirstAchievement = badges!!.firstOrNull { it.badgeID == 51L && it.isEarned }
                        val highEduFirstAchievement = badges!!.firstOrNull { it.badgeID == 52L && it.isEarned }
                        val midEduFirstAchievement = badges!!.firstOrNull { it.badgeID == 53L && it.isEarned }

                        // First finished record per level; used to test whether any exist and,
                        // when only one does, for its end date.
                        val eduFirst = educations.firstOrNull { item -> item.educationLVL == 1 && !item.currently }
                        val highEduFirst = educations.firstOrNull { item -> item.educationLVL == 2 && !item.currently }
                        val midEduFirst = educations.firstOrNull { item -> item.educationLVL == 3 && !item.currently }
                        // No earned level-3 badge yet: award it if a finished level-3 record
                        // exists.
                        if (midEduFirstAchievement == null){
                            if (midEduFirst == null){
                                dat = ""
                            }else {
                                var lastEdu = ""
                                val midEduFirstList = educations.filter { item -> item.educationLVL == 3 && !item.currently }
                                // With several finished records the earliest end date wins; with
                                // one, its own end date is used.
                                if (midEduFirstList.size > 1){
                                    midEduFirstList.forEach { edu ->
                                        val date = edu.dateEnd!!.split(".")
                                        // dateEnd is read as day.month.year and compared as a
                                        // yyyymmdd number: for 15.06.2019 and 01.09.2017, 20170901
                                        // < 20190615, so lastEdu ends as 2017-09-01.
                                        if (lastEdu == "" || lastEdu.replace("-","").toInt() > (date[2] + date[1] + date[0]).toInt()) {
                                            lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                        }
                                    }
                                    dat = lastEdu
                                } else {
                                    val date = midEduFirst.dateEnd!!.split(".")
                                    lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                    dat = lastEdu
                                }
                                // New award, dated by the record's end date instead of today.
                                saveAchievement(53L, dat)
                            }
                        } else if (midEduFirst == null){
                            // The badge exists but no finished level-3 record remains, so it is
                            // removed and nothing is carried down.
                            dat = ""
                            midEduFirstAchievement.achievement?.also {
                                baseActivity.deleteAchievement(it)
                            }
                        } else {
                            var lastEdu = ""
                            val midEduFirstList = educations.filter { item -> item.educationLVL == 3 && !item.currently }
                            if (midEduFirstList.size > 1){
                                midEduFirstList.forEach { edu ->
                                    val date = edu.dateEnd!!.split(".")
                                    if (lastEdu == "" || lastEdu.replace("-","").toInt() > (date[2] + date[1] + date[0]).toInt()) {
                                        lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                    }
                                }
                                dat = lastEdu
                            } else {
                                val date = midEduFirst.dateEnd!!.split(".")
                                lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                dat = lastEdu
                            }
                            // An existing badge is only saved again, with isNew false, when its
                            // stored date differs from the earliest end date.
                            if (midEduFirstAchievement.date != dat){
                                saveAchievement(53L, dat, false)
                            }
                        }
                        if (highEduFirstAchievement == null) {
                            if (highEduFirst == null) {
                                // No level-2 record: award badge 52 with the level-3 date carried
                                // in dat, if there is one.
                                if (dat != "") saveAchievement(52L, dat)
                            } else {
                                var lastEdu = ""
                                val highEduFirstList = educations.filter { item -> item.educationLVL == 2 && !item.currently }
                                if (highEduFirstList.size > 1){
                                    highEduFirstList.forEach { edu ->
                                        val date = edu.dateEnd!!.split(".")
                                        if (lastEdu == "" || lastEdu.replace("-","").toInt() > (date[2] + date[1] + date[0]).toInt()) {
                                            lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                        }
                                    }
                                    dat = lastEdu
                                } else {
                                    val date = highEduFirst.dateEnd!!.split(".")
                                    lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                    dat = lastEdu
                                }
                                saveAchievement(52L, dat)
                            }
                        } else if (highEduFirst == null){
                            // An existing badge 52 without level-2 records is deleted when nothing
                            // was carried, otherwise saved again with the carried date; dat keeps
                            // its value either way.
                            dat = if (dat == ""){
                                baseActivity.deleteAchievement(
                                    highEduFirstAchievement.achievement!!
                                )
                                ""
                            }else{
                                saveAchievement(52L, dat)
                                dat
                            }
                        } else {
                            var lastEdu = ""
                            val highEduFirstList = educations.filter { item -> item.educationLVL == 2 && !item.currently }
                            if (highEduFirstList.size > 1){
                                highEduFirstList.forEach { edu ->
                                    val date = edu.dateEnd!!.split(".")
                                    if (lastEdu == "" || lastEdu.replace("-","").toInt() > (date[2] + date[1] + date[0]).toInt()) {
                                        lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                    }
                                }
                                dat = lastEdu
                            } else {
                                val date = highEduFirst.dateEnd!!.split(".")
                                lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                dat = lastEdu
                            }
                            if (highEduFirstAchievement.date != dat){
                                saveAchievement(52L, dat, false)
                            }
                        }
                        // Level 1 follows the level-2 rules, taking dat from level 2's date or,
                        // without level-2 records, from level 3's.
                        if (eduFirstAchievement == null){
                            if (eduFirst != null){
                                var lastEdu = ""
                                val eduFirstList = educations.filter { item -> item.educationLVL == 1 && !item.currently }
                                if (eduFirstList.size > 1){
                                    eduFirstList.forEach { edu ->
                                        val date = edu.dateEnd!!.split(".")
                                        if (lastEdu == "" || lastEdu.replace("-","").toInt() > (date[2] + date[1] + date[0]).toInt()) {
                                            lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                        }
                                    }
                                    dat = lastEdu
                                } else {
                                    val date = eduFirst.dateEnd!!.split(".")
                                    lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                    dat = lastEdu
                                }
                                saveAchievement(51L, dat)
                            }else{
                                if(dat !=""){
                                    saveAchievement(51L, dat)
                                }
                            }
                        } else {
                            if (eduFirst == null){
                              // Deleted only when neither level 1 nor any level handled before it
                              // supplied a date.
                              if(dat == ""){
                                  baseActivity.deleteAchievement(
                                      eduFirstAchievement.achievement!!
                                  )
                              } else {
                                  saveAchievement(51L, dat)
                              }
                            } else {
                                var lastEdu = ""
                                val eduFirstList = educations.filter { item -> item.educationLVL == 1 && !item.currently }
                                if (eduFirstList.size > 1){
                                    eduFirstList.forEach { edu ->
                                        val date = edu.dateEnd!!.split(".")
                                        if (lastEdu == "" || lastEdu.replace("-","").toInt() > (date[2] + date[1] + date[0]).toInt()) {
                                            lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                        }
                                    }
                                    dat = lastEdu
                                } else {
                                    val date = eduFirst.dateEnd!!.split(".")
                                    lastEdu = date[2] + "-" + date[1] + "-" + date[0]
                                    dat = lastEdu
                                }
                                if (eduFirstAchievement.date != dat){
                                    saveAchievement(51L, dat, false)
                                }
                            }
                        }
                    }.start()
                }
            }
        })
    }
    private fun checkCourses() {
        // Passes on only courses that are not deleted, not current, and whose end date, parsed
        // through getDataEndYYYYMMDD and DateUtils, is no later than now.
        userViewModel.getAllCourses.observe(baseActivity, { courses->
            val listOfCourses =
                courses.filter {
                    !it.isDelete &&
                    it.dateEnd != null &&
                    !it.currently &&
                    DateUtils().getDateFromString(it.getDataEndYYYYMMDD()!!)!!.time <= Date().time
                }
            checkCoursesAchievements(listOfCourses)
        })
    }
    /**
     * Works out which course badges the finished courses support. allCoursesBadgeList starts as
     * every course badge; each badge a course matches is taken out, and whatever is left and
     * earned at the end is deleted. Example: with course badges A, B and C all earned and finished
     * courses matching only A, A is kept without being saved again while B and C are deleted.
     */
    private fun checkCoursesAchievements(
        listOfCourses: List<Course>,
    ) {
        val checkedCourses = ArrayList<CourseForRemind>()

        // Copied into a mutable list so matched badges can be removed without touching badges.
        val allCoursesBadgeList = badges!!
            .filter { it.budgeType == AchievementsConstants.COURSE }
            .toMutableList()

        Thread {
            // Each finished course is looked up in the full catalogue from ListsFromAutoComplate,
            // fetched again per course, by comparing the name and either institution in lowercase.
            listOfCourses.forEach { myCourse ->
                val course = ListsFromAutoComplate(baseActivity).getAllCourses()
                    .firstOrNull { yesCourse ->
                        yesCourse.name.lowercase() == myCourse.nameOfCourse.lowercase() &&
                                (
                                        yesCourse.institution_1.lowercase() == myCourse.nameOfInstitution.lowercase() ||
                                                yesCourse.institution_2?.lowercase() == myCourse.nameOfInstitution.lowercase()
                                        )
                    }
                if (course != null) {
                    // checkedCourses makes each catalogue entry count once, so two finished
                    // courses matching the same entry handle its badge a single time.
                    if (!checkedCourses.any { it == course }) {
                        checkedCourses.add(course)
                        // The catalogue nameId maps to a course ID and then to that course's badge
                        // ID through AchievementsConstants.
                        val budgeID = AchievementsConstants
                            .getBudgeIDByIDCourse(
                                AchievementsConstants
                                    .getIDCourseByName(
                                        course.nameId
                                    ))
                        allCoursesBadgeList.firstOrNull { it.badgeID == budgeID }?.also {
                            allCoursesBadgeList.remove(it)
                        }
                        // Reads the badges field rather than the copy, since the copy has just
                        // lost this entry.
                        if (badges?.filter { it.budgeType == AchievementsConstants.COURSE }
                                ?.firstOrNull { it.badgeID == budgeID }?.isEarned != true)
                            // Calls saveNewAchievement with only the badge ID, so unlike
                            // saveAchievement no date is passed from here.
                            baseActivity.saveNewAchievement(budgeID)
                    }
                }
            }
            // Earned badges still left have no matching finished course and are removed.
            allCoursesBadgeList.filter { it.isEarned }
                .forEach {
                    baseActivity.deleteAchievement(
                        it.achievement!!
                    )
                }
        }.start()
    }

    private fun checkCertificates() {
        userViewModel.getAllCertificateNotDelete.observe(baseActivity, {
            // Certificates feed both the tiered badges and the single badge 73 check.
            checkByBudgeID(it.toMutableList(), AchievementsConstants.CERTIFICATE)
            checkByBudgeIdMTC(it.toMutableList(), AchievementsConstants.CERTIFICATE)
        })
    }
    private fun checkSpeeches() {
        userViewModel.gelAllSpeechNotDelete.observe(baseActivity, {
            checkByBudgeID(it.toMutableList(), AchievementsConstants.SPEECH)
        })
    }
    private fun checkPublications() {
        userViewModel.getAllPublicationsNotDelete.observe(baseActivity, {
            // Filters isDelete again on top of the list already fetched without deleted items.
            checkByBudgeID(it.filter { item -> !item.isDelete }.toMutableList(), AchievementsConstants.PUBLICATION)
        })
    }
    private fun checkEvents() {
        userViewModel.getAllEvents.observe(baseActivity, {events ->
            val listOfEvents =
                events.filter { it.sourceId == null && !it.isDelete }
            // Only events with no sourceId and not deleted count; unlike the other counted
            // sources, this one checks badges for null first.
            if (badges != null){
                checkByBudgeID(listOfEvents.toMutableList(), AchievementsConstants.EVENT)
            }
        })
    }

    /**
     * Awards count-based tier badges for one source type. The five tiers are found by value_int 1
     * to 5, the item count picks the highest tier reached, the save helpers award that tier and
     * each lower one still missing or unearned, and deleteFun removes the tiers above it. Example:
     * 12 certificates fall in 10..14, so save10Badge saves 22, 23 and 24 where needed and
     * deleteFun(3) removes tiers 4 and 5.
     */
    private fun checkByBudgeID(
        listOfItems: MutableList<Any>,
        budgeType: Int
    ){
        val budge = badges!!
            .filter { it.budgeType == budgeType }

        val firstBadge = budge
            .firstOrNull { it.value_int == 1 }
        val fiveBadge = budge
            .firstOrNull { it.value_int == 2 }
        val tenBadge = budge
            .firstOrNull { it.value_int == 3 }
        val fifteenBadge = budge
            .firstOrNull { it.value_int == 4 }
        val twentyFiveBadge = budge
            .firstOrNull { it.value_int == 5 }

        // Badge IDs per type: certificate 22 to 26, speech 27 to 31, publication 32 to 36, event
        // 42 to 46; any other type saves nothing.
        fun saveFirstBadge(){
            if (firstBadge == null || !firstBadge.isEarned){
                when(budgeType){
                    AchievementsConstants.CERTIFICATE -> saveAchievement(22L)
                    AchievementsConstants.SPEECH -> saveAchievement(27L)
                    AchievementsConstants.PUBLICATION -> saveAchievement(32L)
                    AchievementsConstants.EVENT -> saveAchievement(42L)
                }
            }
        }
        // Each helper first calls the one below it, so reaching a tier also fills every lower
        // tier.
        fun save5Badge(){
            saveFirstBadge()
            if (fiveBadge == null || !fiveBadge.isEarned){
                when(budgeType){
                    AchievementsConstants.CERTIFICATE -> saveAchievement(23L)
                    AchievementsConstants.SPEECH -> saveAchievement(28L)
                    AchievementsConstants.PUBLICATION -> saveAchievement(33L)
                    AchievementsConstants.EVENT -> saveAchievement(43L)
                }
            }
        }
        fun save10Badge(){
            save5Badge()
            if (tenBadge == null || !tenBadge.isEarned){
                when(budgeType){
                    AchievementsConstants.CERTIFICATE -> saveAchievement(24L)
                    AchievementsConstants.SPEECH -> saveAchievement(29L)
                    AchievementsConstants.PUBLICATION -> saveAchievement(34L)
                    AchievementsConstants.EVENT -> saveAchievement(44L)
                }
            }
        }
        fun save15Badge(){
            save10Badge()
            if (!fifteenBadge!!.isEarned){
                when(budgeType){
                    AchievementsConstants.CERTIFICATE -> saveAchievement(25L)
                    AchievementsConstants.SPEECH -> saveAchievement(30L)
                    AchievementsConstants.PUBLICATION -> saveAchievement(35L)
                    AchievementsConstants.EVENT -> saveAchievement(45L)
                }
            }
        }
        // Top tier, reached with 25 or more items.
        fun save2Badge(){
            save15Badge()
            if (twentyFiveBadge == null || !twentyFiveBadge.isEarned){
                when(budgeType){
                    AchievementsConstants.CERTIFICATE -> saveAchievement(26L)
                    AchievementsConstants.SPEECH -> saveAchievement(31L)
                    AchievementsConstants.PUBLICATION -> saveAchievement(36L)
                    AchievementsConstants.EVENT -> saveAchievement(46L)
                }
            }
        }
        // removes every earned badge above the given level
        fun deleteFun(doBeforeFiveBadge : Int){
            // The argument is the highest tier to keep; any tier above it with a stored
            // achievement is deleted, so 0 clears all five and 5 clears none.
            if (doBeforeFiveBadge < 5) twentyFiveBadge?.achievement?.also { baseActivity.deleteAchievement(it) }
            if (doBeforeFiveBadge < 4) fifteenBadge?.achievement?.also { baseActivity.deleteAchievement(it) }
            if (doBeforeFiveBadge < 3) tenBadge?.achievement?.also { baseActivity.deleteAchievement(it) }
            if (doBeforeFiveBadge < 2) fiveBadge?.achievement?.also { baseActivity.deleteAchievement(it) }
            if (doBeforeFiveBadge < 1) firstBadge?.achievement?.also { baseActivity.deleteAchievement(it) }
        }
        Thread {
            // Counts of 0, 1 to 4, 5 to 9, 10 to 14, 15 to 24, and 25 or more map to tiers 0
            // through 5.
            when (listOfItems.size) {
                0 -> {
                    deleteFun(0)
                }
                in 1..4 -> {
                    saveFirstBadge()
                    deleteFun(1)
                }
                in 5..9 -> {
                    save5Badge()
                    deleteFun(2)
                }
                in 10..14 -> {
                    save10Badge()
                    deleteFun(3)
                }
                in 15..24 -> {
                    save15Badge()
                    deleteFun(4)
                }
                else -> {
                    save2Badge()
                    deleteFun(5)
                }
            }
        }.start()
    }
    /**
     * Only the CERTIFICATE type has a case here; any other type does nothing.
     */
    private fun checkByBudgeIdMTC(listOfItems: MutableList<Any>, budgeType: Int) {
        // set МИТЦ achievement
        when( budgeType ){
            AchievementsConstants.CERTIFICATE -> {
                // Items are cast to Certificate; a match on either the institution or the
                // certificate name, compared in lowercase with the fixed literal, is enough.
                val mitcCert = listOfItems.firstOrNull {
                    val cert = ((it as Certificate))
                    cert.nameOfInstitution.lowercase() == "mitc" ||
                            cert.nameOfCertificate.lowercase() == "mitc"
                }
                // Badge 73 is saved when a match exists and it is not earned yet; without a match,
                // any stored achievement for it is deleted, earned or not.
                if (mitcCert != null){
                    badges!!
                        .firstOrNull { it.badgeID == 73L && it.isEarned }
                        .also {
                            if (it == null) {
                                saveAchievement(73L, isNew = true)
                            }
                        }
                }else{
                    badges!!
                        .firstOrNull { it.badgeID == 73L }?.achievement?.also {
                        baseActivity.deleteAchievement(it)
                        }
                }
            }
        }
    }

    /**
     * Wraps saveNewAchievement, passing null as its second argument. A missing date becomes
     * today's date as formatted by DateUtils; education checks pass an end date instead, and pass
     * isNew false when an existing badge's date changes.
     */
    private fun saveAchievement(
        badgeId: Long,
        date: String? = null,
        isNew: Boolean = true
    ){
        baseActivity.saveNewAchievement(badgeId, null, date = date ?: DateUtils().getDateAsString(DateUtils().getDate()), isNew = isNew)
    }
}
