/*
 * Collects the user's locally stored profile data on a background thread and turns it into one
 * UserSentToServerModel for sending to the server. getUserFromLocalData starts a worker thread
 * that reads each local source through the activity's view models or repositories and maps every
 * row into its matching post-data type with the private helpers. The event list is read once and
 * shared by the six event helpers, each of which keeps only its own type_of_event. The finished
 * model is stored in userToServer and then passed to the overridable returnUser on the UI thread,
 * so a subclass receives the result only by overriding that method.
 */
package com.garsatro.eduittraining.utils

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.AchievementPostData
import com.garsatro.eduittraining.models.CertificatePostData
import com.garsatro.eduittraining.models.CourseCertificateServer
import com.garsatro.eduittraining.models.CoursePostData
import com.garsatro.eduittraining.models.EditionRequestDataPoints
import com.garsatro.eduittraining.models.EducationPostData
import com.garsatro.eduittraining.models.EstimationPostData
import com.garsatro.eduittraining.models.EventConferenceTypePostData
import com.garsatro.eduittraining.models.EventExamTypePostData
import com.garsatro.eduittraining.models.EventJobInterviewTypePostData
import com.garsatro.eduittraining.models.EventMeetupTypePostData
import com.garsatro.eduittraining.models.EventOtherTypePostData
import com.garsatro.eduittraining.models.EventTrainingTypePostData
import com.garsatro.eduittraining.models.ExamResultPostData
import com.garsatro.eduittraining.models.ExperiencePostData
import com.garsatro.eduittraining.models.PublicationPostData
import com.garsatro.eduittraining.models.RegistrationRequestData
import com.garsatro.eduittraining.models.RssPostData
import com.garsatro.eduittraining.models.SpeechPostData
import com.garsatro.eduittraining.models.UserSentToServerModel
import com.garsatro.eduittraining.models.WebSitePostData
import com.garsatro.eduittraining.repositories.ExamsRepository
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.constants.AchievementsConstants

/**
 * The class is open so that subclasses can override returnUser. baseActivity is the only way in to
 * the data: it supplies the view models, the estimation repository, the context for the
 * repositories and helpers, and runOnUiThread for handing back the result.
 */
open class ConvertUserServerFormat(val baseActivity: BaseActivity) {

    /**
     * Null until the first build finishes. It is assigned on the worker thread and then passed to
     * returnUser. Each later call to getUserFromLocalData replaces it, so reading it before
     * returnUser runs gives null or the previous result.
     */
    var userToServer: UserSentToServerModel? = null

    /**
     * Returns at once and never blocks the caller; the result arrives later through returnUser.
     * The given registration data becomes the model's first argument unchanged. If any helper
     * throws, for example on one of the !! date conversions below, the exception happens on the
     * worker thread, userToServer keeps its old value and returnUser is not called for that run.
     */
    fun getUserFromLocalData(user: RegistrationRequestData) {
        // Every NotLive read and DAO call below is a synchronous call that returns its data
        // directly, so the whole assembly runs on a plain thread rather than the caller's thread.
        Thread {
            // Read once and shared, so all six event lists are taken from the same snapshot. Each
            // event ends up in at most one list, the one matching its type_of_event. Events of any
            // other type are not sent.
            val events = baseActivity.userViewModel.getAllEventsNotLive.invoke()

            // Kotlin evaluates these arguments in the written order, so the sources are read one
            // after another on this thread. Each helper builds a fresh list, and an empty source
            // gives an empty list rather than null.
            userToServer = UserSentToServerModel(
                user,
                achievementResults = EditionRequestDataPoints(getPoints()),
                educations = getEducations(),
                experiences = getExperiences(),
                courses = getCourses(),
                certificates = getCertificates(),
                coursesCertificates = getCoursesCertificates(),
                publications = getPublications(),
                pages = getWebsites(),
                speeches = getSpeeches(),
                rss = getRSS(),
                examResult = getExamResult(),
                eventsExamType = getEventsExamType(events),
                eventsConferenceType = getEventsConferenceType(events),
                eventsMeetupType = getEventsMeetupType(events),
                eventsOtherType = getEventsOtherType(events),
                eventsTrainingType = getEventsTrainingType(events),
                eventsJobInterviewType = getEventsJobInterviewType(events),
                achievement = getAchievements(),
                estimations = getEstimations()
            )

            // Posts the hand-off to the main thread so that an override of returnUser may touch
            // views. The lambda captures the field, so it passes whatever userToServer holds when
            // the posted block runs.
            baseActivity.runOnUiThread {
                returnUser(userToServer)
            }
        }.start()
    }

    // Called on the UI thread with the built model; subclasses override to consume it.
    open fun returnUser(userToServer: UserSentToServerModel?) {
    }

    /**
     * Sums the points of earned badges. The non-deleted achievements are handed to BadgesHelper,
     * which works out the completed badges. Of those, only the badges with isEarned contribute.
     * With no achievements, or none earned, the result is 0. For example, an earned EXAM badge
     * with give_point 5 plus an earned non-exam badge with point 10 gives 15.
     */
    private fun getPoints(): Int {
        var points = 0
        // Deleted achievements are dropped before BadgesHelper sees them, so they cannot make a
        // badge count as completed. getAchievements applies the same isDelete filter to the list
        // it sends.
        val achievements = baseActivity.achievementViewModel.notLiveAchievements.invoke()
            .filter {
                !it.isDelete
            }.toMutableList()
        val allCompletedBadges = BadgesHelper(baseActivity, achievements).getAllCompletedBadges()

        allCompletedBadges.filter {
            it.isEarned
        }.toMutableList().forEach {
            // EXAM badges contribute their give_point field, and every other badge type
            // contributes point. In the example above, an exam badge with point 20 and give_point
            // 5 adds 5, not 20.
            points += if (it.budgeType == AchievementsConstants.EXAM)
                it.give_point
            else
                it.point
        }
        return points
    }

    /**
     * Maps every education record one to one, with no filtering. The start and end dates come from
     * the record's own YYYYMMDD helpers, and currently is copied alongside endDate unchanged.
     */
    private fun getEducations(): List<EducationPostData> {
        val listOfEducations = mutableListOf<EducationPostData>()

        baseActivity.userViewModel.getAllEducationsNotLive.invoke().forEach {
            listOfEducations.add(
                EducationPostData(
                    level = it.educationLVL,
                    endDate = it.getDateEndYYYYMMDD(),
                    currently = it.currently,
                    institution = it.nameOfInstitution,
                    startDate = it.getDateStartYYYYMMDD(),
                    specialization = it.specialization
                )
            )
        }
        return listOfEducations
    }

    private fun getExperiences(): List<ExperiencePostData> {
        val listOfExperiences = mutableListOf<ExperiencePostData>()

        baseActivity.userViewModel.getAllExperienceNotLive.invoke().forEach {
            // The specialization is stored as a string that is either a number or free text. A
            // numeric value is sent as specializationId with no name. Any other value, including
            // an empty string, is sent with the fixed id 11 and the text itself as
            // specializationName. So "3" becomes id 3 with a null name, while "Mobile" becomes id
            // 11 with name "Mobile".
            val id =
                if (it.specialization.toIntOrNull() == null)
                    11
                else
                    it.specialization.toInt()

            // This is the mirror of the id rule above. The name is filled only when the text
            // failed to parse, so each entry carries either a parsed id alone or id 11 together
            // with the text.
            val name =
                if (it.specialization.toIntOrNull() == null)
                    it.specialization
                else
                    null
            listOfExperiences.add(
                ExperiencePostData(
                    startDate = it.dateStartYYYYMMDD,
                    endDate = it.dateEndYYYYMMDD,
                    currently = it.currently,
                    specializationId = id,
                    specializationName = name,
                    institutionName = it.nameOfInstitution,
                    responsibilities = it.responsibilities
                )
            )
        }
        return listOfExperiences
    }

    /**
     * Each course keeps its own id as id, so getCoursesCertificates can refer to it.
     */
    private fun getCourses(): List<CoursePostData> {
        val listOfCourses = mutableListOf<CoursePostData>()
        baseActivity.userViewModel.getAllCoursesNotLive.invoke().forEach {
            listOfCourses.add(
                CoursePostData(
                    id = it.id.toInt(),
                    startDate = it.getDataStartYYYYMMDD(),
                    endDate = it.getDataEndYYYYMMDD(),
                    currently = it.currently,
                    name = it.nameOfCourse,
                    agenda = it.agenda,
                    coachFirstName = it.coachFirstName,
                    coachLastName = it.coachLastName,
                    institution = it.nameOfInstitution,
                )
            )
        }
        return listOfCourses
    }

    /**
     * The local id is sent as id, and the certificate's own number is sent separately as
     * code.
     */
    private fun getCertificates(): List<CertificatePostData> {
        val listOfCertificates = mutableListOf<CertificatePostData>()
        baseActivity.userViewModel.getAllCertificatesNotLive.invoke().forEach {
            listOfCertificates.add(
                CertificatePostData(
                    id = it.id.toInt(),
                    startDate = it.getDateStartYYYYMMDD(),
                    endDate = it.getDateEndYYYYMMDD(),
                    notExpire = it.notExpire,
                    name = it.nameOfCertificate,
                    code = it.certificateID,
                    url = it.certificateUrl,
                    institution = it.nameOfInstitution,
                )
            )
        }
        return listOfCertificates
    }

    private fun getCoursesCertificates(): List<CourseCertificateServer> {
        val listOfCoursesCertificates = mutableListOf<CourseCertificateServer>()
        // Copies each course-certificate link as a pair of ids, unchanged. There is no check here
        // that the referenced course or certificate is also among the lists sent by getCourses and
        // getCertificates.
        baseActivity.userViewModel.getAllCertificatesOfCoursesNotLive.invoke().forEach {
            listOfCoursesCertificates.add(
                CourseCertificateServer(
                    certificateId = it.certificateID,
                    courseId = it.courseID,
                )
            )
        }
        return listOfCoursesCertificates
    }

    private fun getPublications(): List<PublicationPostData> {
        val listOfPublications = mutableListOf<PublicationPostData>()
        // Maps each publication one to one. Only the name, the ebook field and the description are
        // sent.
        baseActivity.userViewModel.getAllPublicationsNotLive.invoke().forEach {
            listOfPublications.add(
                PublicationPostData(
                    name = it.nameOfPublication,
                    ebook = it.ebook,
                    description = it.description
                )
            )
        }
        return listOfPublications
    }

    private fun getWebsites(): List<WebSitePostData> {
        val listOfWebSites = mutableListOf<WebSitePostData>()
        // WebSitePostData is built with positional arguments, so the name must stay first and the
        // URL second. If that constructor's parameter order changes, the two values would be
        // swapped with no compile error when both have the same type.
        baseActivity.userViewModel.getAllPagesNotLive.invoke().forEach {
            listOfWebSites.add(
                WebSitePostData(
                    it.nameOfPage,
                    it.urlOfPage
                )
            )
        }
        return listOfWebSites
    }

    private fun getSpeeches(): List<SpeechPostData> {
        val listOfSpeeches = mutableListOf<SpeechPostData>()
        // Sends each speech with its type parsed from the stored string. When the string is not an
        // integer, such as an empty string or text, the type falls back to 1. So "2" is sent as 2
        // and "" is sent as 1.
        baseActivity.userViewModel.getAllSpeechesNotLive.invoke().forEach {
            listOfSpeeches.add(
                SpeechPostData(
                    name = it.nameOfSpeech,
                    topic = it.topicOfTheSpeech,
                    type = it.typeOfOccurrence.toIntOrNull() ?: 1,
                    date = it.getDateStartYYYYMMDD(),
                    url = it.urlOfSpeech
                )
            )
        }
        return listOfSpeeches
    }

    private fun getAchievements(): List<AchievementPostData> {
        val listOfAchievement = mutableListOf<AchievementPostData>()
        // Like getPoints, this filters on isDelete, so deleted achievements are not sent.
        baseActivity.achievementViewModel.notLiveAchievements.invoke().filter {
            !it.isDelete
        }.forEach {
            listOfAchievement.add(
                AchievementPostData(
                    badgeId = it.badgeId,
                    date = it.date,
                    data = it.data,
                    points = it.points
                )
            )
        }
        return listOfAchievement
    }

    private fun getEstimations(): List<EstimationPostData> {
        val listOfEstimations = mutableListOf<EstimationPostData>()
        // This calls the repository directly instead of invoking a lambda like the other sources.
        baseActivity.estimationRepository.getAllEstimatesNotLive().forEach {
            listOfEstimations.add(
                EstimationPostData(
                    projectName = it.nameOfProject,
                    testTableResult = it.testTableResult,
                    testResult = it.testResult,
                    testManDay = it.testManDay,
                    testDay = it.getDateToServer(),
                    rate = it.rate
                )
            )
        }
        return listOfEstimations
    }

    private fun getRSS(): List<RssPostData> {
        val listOfRSS = mutableListOf<RssPostData>()
        // Reads the list returned by getNotFixedRssNotLive and sends each feed's name, url and
        // shoving flag unchanged.
        baseActivity.rssViewModel.getNotFixedRssNotLive.invoke().forEach {
            listOfRSS.add(
                RssPostData(
                    name = it.name,
                    url = it.url,
                    shoving = it.shoving
                )
            )
        }
        return listOfRSS
    }

    private fun getExamResult(): List<ExamResultPostData> {
        val listOfExamHistory = mutableListOf<ExamResultPostData>()
        // Unlike the other sources, the exam history is read through a newly built ExamsRepository
        // and its DAO. It is filtered by the user id that UserHelper reports for this activity.
        ExamsRepository(baseActivity).examHistoryDao.getHistoryData(
            UserHelper(baseActivity).userId
        ).forEach {
            // The stored date has every dot replaced by a dash, and the order of its parts is
            // kept, so "1.2.3" becomes "1-2-3". A sourceId that is null or not a whole number is
            // sent as externalExamId 0. result is converted to Double, and isPassed is copied as
            // is.
            listOfExamHistory.add(
                ExamResultPostData(
                    date = it.date.replace(".", "-"),
                    externalExamId = it.sourceId?.toLongOrNull() ?: 0,
                    result = it.result.toDouble(),
                    isPassed = it.isPassed,
                )
            )
        }
        return listOfExamHistory
    }

    /**
     * Keeps only EXAM_TYPE events. The start date is re-formatted from dd.MM.yyyy to yyyy-MM-dd,
     * and the !! means that if getDateFromString returns null the whole build stops. The end date,
     * start time and end time are optional: null or empty values are sent as null, and other
     * values are converted. Times go through convertTimeFormatToHHMMSS. Only this event type sends
     * the result fields maxResult, actualResult and actualResultCompleted.
     */
    private fun getEventsExamType(allEvents: List<Event>): List<EventExamTypePostData> {
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == Event.EXAM_TYPE }
        val listOfEvents = mutableListOf<EventExamTypePostData>()
        // The output keeps the order of the shared events list, and each selected event produces
        // exactly one post object.
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventExamTypePostData(
                    name = it.name_of_event,
                    startDate = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    startTime =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    endDate =
                        if (!it.date_end_of_event.isNullOrEmpty())
                            DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.date_end_of_event!!,
                                    "dd.MM.yyyy"
                                )!!, "yyyy-MM-dd"
                            )
                        else
                            null
                    ,
                    endTime =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    online = it.is_online,
                    place = it.localization,
                    url = it.url_of_event,
                    notification = it.remind,
                    notes = it.notes,
                    maxResult = it.result_max_val,
                    actualResult = it.actual_result,
                    actualResultCompleted = it.actual_result_completed,
                    language = it.language,
                )
            )
        }

        return listOfEvents
    }

    /**
     * Keeps only CONFERENCE_TYPE events. The dates and times are converted exactly as for exam
     * events, with the same !! on the start date. Compared with exams it adds the twitter URL and
     * sends the event's sourceId under the name externalId, and it sends no result fields.
     */
    private fun getEventsConferenceType(allEvents: List<Event>): List<EventConferenceTypePostData> {
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == Event.CONFERENCE_TYPE }

        val listOfEvents = mutableListOf<EventConferenceTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventConferenceTypePostData(
                    name = it.name_of_event,
                    startDate = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    startTime =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    endDate =
                        if (!it.date_end_of_event.isNullOrEmpty())
                            DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.date_end_of_event!!,
                                    "dd.MM.yyyy"
                                )!!, "yyyy-MM-dd"
                            )
                        else
                            null
                    ,
                    endTime =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    online = it.is_online,
                    place = it.localization,
                    url = it.url_of_event,
                    twitter = it.url_twitter,
                    notification = it.remind,
                    notes = it.notes,
                    externalId = it.sourceId,
                    language = it.language
                )
            )
        }

        return listOfEvents
    }

    /**
     * Keeps only MEETUP_TYPE events and uses the same date and time conversion as the other event
     * helpers. The fields match the conference mapping, except that the event's sourceId is sent
     * as sourceId rather than externalId.
     */
    private fun getEventsMeetupType(allEvents: List<Event>): List<EventMeetupTypePostData> {
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == Event.MEETUP_TYPE }
        val listOfEvents = mutableListOf<EventMeetupTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventMeetupTypePostData(
                    name = it.name_of_event,
                    startDate = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    startTime =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    endDate =
                        if (!it.date_end_of_event.isNullOrEmpty())
                            DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.date_end_of_event!!,
                                    "dd.MM.yyyy"
                                )!!, "yyyy-MM-dd"
                            )
                        else
                            null
                    ,
                    endTime =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    online = it.is_online,
                    place = it.localization,
                    url = it.url_of_event,
                    twitter = it.url_twitter,
                    notification = it.remind,
                    notes = it.notes,
                    sourceId = it.sourceId,
                    language = it.language
                )
            )
        }

        return listOfEvents
    }

    /**
     * Keeps only OTHER_TYPE events with the shared date and time conversion. This is the only
     * event helper besides job interviews that sends no source id at all.
     */
    private fun getEventsOtherType(allEvents: List<Event>): List<EventOtherTypePostData> {
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == Event.OTHER_TYPE }
        val listOfEvents = mutableListOf<EventOtherTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventOtherTypePostData(
                    name = it.name_of_event,
                    startDate = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    startTime =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    endDate =
                        if (!it.date_end_of_event.isNullOrEmpty())
                            DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.date_end_of_event!!,
                                    "dd.MM.yyyy"
                                )!!, "yyyy-MM-dd"
                            )
                        else
                            null
                    ,
                    endTime =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    online = it.is_online,
                    place = it.localization,
                    url = it.url_of_event,
                    twitter = it.url_twitter,
                    notification = it.remind,
                    notes = it.notes,
                    language = it.language
                )
            )
        }

        return listOfEvents
    }

    /**
     * Keeps only TRAINING_TYPE events with the shared date and time conversion. It sends sourceId
     * like meetups, but unlike the other event types it does not send the language field.
     */
    private fun getEventsTrainingType(allEvents: List<Event>): List<EventTrainingTypePostData> {
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == Event.TRAINING_TYPE }
        val listOfEvents = mutableListOf<EventTrainingTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventTrainingTypePostData(
                    name = it.name_of_event,
                    startDate = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    startTime =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    endDate =
                        if (!it.date_end_of_event.isNullOrEmpty())
                            DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.date_end_of_event!!,
                                    "dd.MM.yyyy"
                                )!!, "yyyy-MM-dd"
                            )
                        else
                            null
                    ,
                    endTime =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    online = it.is_online,
                    place = it.localization,
                    url = it.url_of_event,
                    twitter = it.url_twitter,
                    notification = it.remind,
                    notes = it.notes,
                    sourceId = it.sourceId,
                )
            )
        }

        return listOfEvents
    }

    /**
     * Keeps only JOB_INTERVIEW_TYPE events. The event's name is sent as employer rather than as a
     * name. Dates and times are converted as in the other event helpers, and no source id is sent.
     */
    private fun getEventsJobInterviewType(allEvents: List<Event>): List<EventJobInterviewTypePostData> {
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == Event.JOB_INTERVIEW_TYPE }
        val listOfEvents = mutableListOf<EventJobInterviewTypePostData>()

        // A missing job_offer is replaced by the fixed text "-----", while job_position is read
        // with !!. An interview saved without a position therefore throws here, and that stops the
        // whole build on the worker thread, so returnUser is not called.
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventJobInterviewTypePostData(
                    jobOffer = it.job_offer ?: "-----",
                    jobPosition = it.job_position!!,
                    employer = it.name_of_event,
                    startDate = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    startTime =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    endDate =
                        if (!it.date_end_of_event.isNullOrEmpty())
                            DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.date_end_of_event!!,
                                    "dd.MM.yyyy"
                                )!!, "yyyy-MM-dd"
                            )
                        else
                            null
                    ,
                    endTime =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    online = it.is_online,
                    place = it.localization,
                    url = it.url_of_event,
                    twitter = it.url_twitter,
                    notification = it.remind,
                    notes = it.notes,
                    language = it.language,
                )
            )
        }

        return listOfEvents
    }

}
