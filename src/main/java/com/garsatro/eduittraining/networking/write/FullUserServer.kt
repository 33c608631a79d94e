/*
 * Stores a full user record fetched from the server in local storage, then reports completion to
 * UserRetrofit. getUser keeps the response and server time in fields and calls one save method per
 * non-empty section, raising the shared waiting counter before each call. Each save lowers the
 * counter when it is done. The profile and achievement saves run on their own threads, and the
 * other saves run inline on the caller's thread. A watcher thread polls the counter and calls
 * fullUserDownloaded once the counter reaches zero.
 */
package com.garsatro.eduittraining.networking.write

import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.networking.write.event.EventConferenceTypeServer
import com.garsatro.eduittraining.networking.write.event.EventExamTypeServer
import com.garsatro.eduittraining.networking.write.event.EventJobInterviewTypeServer
import com.garsatro.eduittraining.networking.write.event.EventMeetupTypeServer
import com.garsatro.eduittraining.networking.write.event.EventOtherTypeServer
import com.garsatro.eduittraining.networking.write.event.EventTrainingTypeServer
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.utils.Countries
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.image.ImageHelper
import com.garsatro.eduittraining.repositories.UserRepositories

class FullUserServer(val activity: BaseActivity, val userRetrofit: UserRetrofit, val userEmail: String, token: String) {


    /**
     * Set only by getUser. Reading it before the first getUser call throws
     * UninitializedPropertyAccessException, and every save method reads it.
     */
    lateinit var userServerData: UserServerMainDataByIdResponseData

    /**
     * The server timestamp from getUser, handed to each section's setTimeOfUpdate so that every
     * saved section records the same time.
     */
    private var serverTime: Long = 0
    /**
     * Counts the saves that have not finished yet. It is volatile so that the watcher thread,
     * which reads it without the lock, sees the decrements made on other threads.
     */
    @Volatile
    private var waiting = 0

    /**
     * Holds the instance lock for the whole call. The background profile and achievement threads
     * decrement inside synchronized(this), so they cannot lower the counter before all increments
     * are done. Example: with only educations and achievements non-empty, the counter goes 1, 2,
     * back to 1 after the inline education save, then 2, and reaches 0 after both threads finish.
     */
    @Synchronized
    fun getUser(data: UserServerMainDataByIdResponseData, serverTime: Long) {
        userServerData = data
        this.serverTime = serverTime

        // The profile is always saved, so the counter is at least 1 even when every list is empty.
        waiting++
        saveProfile()

        if (userServerData.educations.isNotEmpty()) {
            waiting++
            saveEducations()
        }
        if (userServerData.experiences.isNotEmpty()) {
            waiting++
            saveExperiences()
        }
        if (userServerData.courses.isNotEmpty()) {
            waiting++
            saveCourses()
        }
        if (userServerData.certificates.isNotEmpty()) {
            waiting++
            saveCertificates()
        }
        if (userServerData.publications.isNotEmpty()) {
            waiting++
            savePublications()
        }
        if (userServerData.pages.isNotEmpty()) {
            waiting++
            savePages()
        }
        if (userServerData.speeches.isNotEmpty()) {
            waiting++
            saveSpeeches()
        }
        // The later sections are nullable, so "== true" skips both null and empty lists.
        if (userServerData.achievements?.isNotEmpty() == true) {
            waiting++
            saveAchievements()
        } else {
            // Only when there are no achievements and the user type is 1 is the "NewBadgeUserPro"
            // preference set to true.
            if (userServerData.user.type == 1) {
                activity.preferenceManager.edit().putBoolean("NewBadgeUserPro", true).apply()
            }
        }
        if (userServerData.examResults?.isNotEmpty() == true) {
            waiting++
            saveExamResults()
        }
        if (userServerData.rsses?.isNotEmpty() == true) {
            waiting++
            saveRsses()
        }

        if (userServerData.conferences?.isNotEmpty() == true) {
            waiting++
            saveConferences()
        }
        if (userServerData.exams?.isNotEmpty() == true) {
            waiting++
            saveExams()
        }
        if (userServerData.jobInterviews?.isNotEmpty() == true) {
            waiting++
            saveJobInterviews()
        }
        if (userServerData.meetups?.isNotEmpty() == true) {
            waiting++
            saveMeetups()
        }
        if (userServerData.trainings?.isNotEmpty() == true) {
            waiting++
            saveTrainings()
        }
        if (userServerData.others?.isNotEmpty() == true) {
            waiting++
            saveOthers()
        }
        if (userServerData.estimations?.isNotEmpty() == true) {
            waiting++
            saveEstimations()
        }
        if (userServerData.jobOfferLikes?.isNotEmpty() == true) {
            waiting++
            saveJobOfferLikes()
        }

        // The watcher runs at least 50 rounds of 10 ms, about 500 ms. It then keeps polling until
        // the counter is at or below zero, because time drops below zero and only waiting keeps
        // the loop going. After that it waits 2 more seconds before reporting.
        Thread(Runnable {
            var time = 50
            while (waiting > 0 || time > 0) {
                time--
                Thread.sleep(10)
            }
            Thread.sleep(2000)
            // Passes whether the counter is at or below zero at the moment of the report.
            userRetrofit.fullUserDownloaded(waiting <= 0)
        }).start()
    }

    private fun saveProfile() {
        // Requires a non-null user id; "!!" throws here, before the worker thread starts and
        // before the counter is lowered.
        activity.preferenceManager.edit().putLong("user_id", userServerData.user.id!!).apply()
        Thread(Runnable {
            var mUser = User()
            mUser.idUser = userServerData.user.id ?: 0L
            mUser.serverId = userServerData.user.id ?: -1
            mUser.roleUser = userServerData.user.type
            mUser.imageUrlServer = userServerData.user.avatarUrl
            if (mUser.imageUrlServer != null) {
                val bitmap = BitmapConverter().getBitmapFromURL(Constants.ST_HOST + mUser.imageUrlServer)
                if (bitmap != null) {
                    // Replaces the stored avatar when the User already has an image name and
                    // otherwise saves a new one. Either way, the returned wrapper's user replaces
                    // mUser.
                    if (!(mUser.imageName.isNullOrEmpty())) {
                        mUser = ImageHelper(activity).deleteOldAndSaveNewAvatar(mUser, bitmap).user
                    } else {
                        mUser = ImageHelper(activity).saveAvatar(mUser, bitmap).user
                    }
                }
            }
            // Uses the email given to the constructor when the server sends none.
            mUser.email = userServerData.user.email ?: userEmail
            mUser.name = userServerData.user.firstName
            mUser.surname = userServerData.user.lastName
            // Reformats the date, for example "1990-05-17" becomes "17.05.1990". A null or empty
            // date is stored as an empty string.
            mUser.dateOfBirthday = if (userServerData.user.dateOfBirthday.isNullOrEmpty()) "" else
                DateUtils().convertDateFormat(userServerData.user.dateOfBirthday!!, "yyyy-MM-dd", "dd.MM.yyyy")
            mUser.countryCode = Countries().getCountryCode(userServerData.user.country)
            mUser.isPublic = userServerData.user.public
            UserRepositories(activity).insertUser(mUser)
            // Lowers the counter only after insertUser returns, under the same lock that getUser
            // holds.
            synchronized(this@FullUserServer) { waiting-- }
        }).start()
    }

    private fun saveAchievements() {
        // Syncs badges. A local achievement is matched by its badge id against the server badge id, then
        // updated and taken off the list; unmatched server badges are inserted; local ones left
        // over are removed.
        val runnable = { //aktualizacja
            val listOfAchievements = activity.achievementRepository.getAllNotLiveAchievements() as MutableList<Achievement>
            userServerData.achievements?.forEach { badgeServer ->
                listOfAchievements.firstOrNull { it.badgeId == badgeServer.badge.id }?.let { achievement ->
                    listOfAchievements.remove(achievement)
                    // Marks the matched local record as taken from the server: not new, not
                    // deleted, not changed, with the server's id, points, date and data.
                    achievement.isNew = false
                    achievement.idServer = badgeServer.id
                    achievement.points = badgeServer.points
                    achievement.isDelete = false
                    achievement.date = badgeServer.date
                    achievement.isChange = false
                    achievement.data = badgeServer.data

                    // The same insert call writes the updated record back.
                    activity.achievementRepository.insertAchievement(achievement)
                } ?: run {
                    // Builds a record for a server badge that has no local match, tied to the
                    // current user id and carrying the server id and the badge id.
                    activity.achievementRepository.insertAchievement(
                            Achievement(
                                    0, UserHelper(activity).userId,
                                    badgeServer.id, badgeServer.badge.id,
                                    badgeServer.data, date = badgeServer.date,
                                    points = badgeServer.points,
                            )
                    )
                }
            }
            listOfAchievements.forEach { achievement ->
                activity.achievementRepository.removeAchievement(achievement)
            }
            //aktualizacja koniec
            synchronized(this@FullUserServer) { waiting-- }
        }

        // Runs on its own thread. Its final decrement waits for getUser to release the lock.
        Thread(Runnable { runnable() }).start()
    }

    /**
     * Runs inline inside getUser while the lock is held, so the plain decrement at the end happens
     * before the watcher starts. The next six save methods follow the same pattern.
     */
    private fun saveEducations() {
        val data = userServerData.educations
        val educationServer = EducationServer(activity)
        educationServer.saveEducations(data, UserHelper(activity).userId)
        educationServer.setTimeOfUpdate(serverTime)
        waiting--
    }

    private fun saveExperiences() {
        val data = userServerData.experiences
        val experienceServer = ExperienceServer(activity)
        experienceServer.saveExperiences(data, UserHelper(activity).userId)
        experienceServer.setTimeOfUpdate(serverTime)
        waiting--
    }

    private fun saveCourses() {
        val data = userServerData.courses
        val courseServer = CourseServer(activity)
        courseServer.saveCourses(data, UserHelper(activity).userId)
        courseServer.setTimeOfUpdate(serverTime)
        waiting--
    }

    private fun saveCertificates() {
        val data = userServerData.certificates
        val certificateServer = CertificateServer(activity)
        certificateServer.saveCertificates(data, UserHelper(activity).userId)
        certificateServer.setTimeOfUpdate(serverTime)
        waiting--
    }

    private fun savePublications() {
        val data = userServerData.publications
        val publicationServer = PublicationServer(activity)
        publicationServer.savePublications(data, UserHelper(activity).userId)
        publicationServer.setTimeOfUpdate(serverTime)
        waiting--
    }

    private fun savePages() {
        val data = userServerData.pages
        val websiteServer = WebSiteServer(activity)
        websiteServer.saveWebsites(data, UserHelper(activity).userId)
        websiteServer.setTimeOfUpdate(serverTime)
        waiting--
    }

    private fun saveSpeeches() {
        val data = userServerData.speeches
        val speechServer = SpeechServer(activity)
        speechServer.saveSpeeches(data, UserHelper(activity).userId)
        speechServer.setTimeOfUpdate(serverTime)
        waiting--
    }

    /**
     * The let skips the work when the list is null, but the decrement still runs, so each
     * increment in getUser is matched. The later save methods do the same.
     */
    private fun saveExamResults() {
        userServerData.examResults?.let {
            val examResultsServer = ExamResultsServer(activity)
            examResultsServer.saveExamResults(it, UserHelper(activity).userId)
            examResultsServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveRsses() {
        userServerData.rsses?.let {
            val rssServer = RssServer(activity)
            // Unlike the other sections, the RSS save is not given a user id.
            rssServer.saveRsses(it)
            rssServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveConferences() {
        userServerData.conferences?.let {
            val conferenceTypeServer = EventConferenceTypeServer(activity)
            conferenceTypeServer.saveConferences(it, UserHelper(activity).userId)
            conferenceTypeServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveExams() {
        userServerData.exams?.let {
            val examTypeServer = EventExamTypeServer(activity)
            examTypeServer.saveExams(it, UserHelper(activity).userId)
            examTypeServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveJobInterviews() {
        userServerData.jobInterviews?.let {
            val jobInterviewTypeServer = EventJobInterviewTypeServer(activity)
            jobInterviewTypeServer.saveJobInterviews(it, UserHelper(activity).userId)
            jobInterviewTypeServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveMeetups() {
        userServerData.meetups?.let {
            val meetupTypeServer = EventMeetupTypeServer(activity)
            meetupTypeServer.saveMeetups(it, UserHelper(activity).userId)
            meetupTypeServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveTrainings() {
        userServerData.trainings?.let {
            val trainingTypeServer = EventTrainingTypeServer(activity)
            trainingTypeServer.saveTrainings(it, UserHelper(activity).userId)
            trainingTypeServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveOthers() {
        userServerData.others?.let {
            val otherTypeServer = EventOtherTypeServer(activity)
            otherTypeServer.saveOthers(it, UserHelper(activity).userId)
            otherTypeServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveEstimations() {
        userServerData.estimations?.let {
            val estimationServer = EstimationServer(activity)
            estimationServer.saveEstimations(it, UserHelper(activity).userId)
            estimationServer.setTimeOfUpdate(serverTime)
        }
        waiting--
    }

    private fun saveJobOfferLikes() {
        userServerData.jobOfferLikes?.let {
            val externalListsServer = ExternalListsServer(activity)
            // Passes a mutable copy of the likes list and records the time with the job-likes
            // setter instead of setTimeOfUpdate.
            externalListsServer.saveJobOffer(it.toMutableList(), true)
            externalListsServer.setTimeOfJobLikesUpdate(serverTime)
        }
        waiting--
    }

}
