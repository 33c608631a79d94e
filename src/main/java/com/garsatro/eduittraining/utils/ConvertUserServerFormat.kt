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

/**
 * This class gathers the user's locally stored profile data into one UserSentToServerModel. Each
 * local record is mapped one-to-one onto its post-data class, so an empty table yields an empty
 * list, not null.
 */
open class ConvertUserServerFormat(val baseActivity: BaseActivity) {

    /**
     * This stays null until a build started by getUserFromLocalData finishes, and it is
     * overwritten by each later build.
     */
    var userToServer: UserSentToServerModel? = null

    fun getUserFromLocalData(user: RegistrationRequestData) {
        // Every NotLive read below blocks, so the whole model is built on a plain background
        // thread. If any step throws, such as an event date that does not parse, the thread ends
        // and returnUser is never called.
        Thread {
            // The events are read once and shared by all six event filters, so every type is
            // sliced from the same snapshot.
            val events = baseActivity.userViewModel.getAllEventsNotLive.invoke()

            // The model is assigned before the UI post below, so returnUser always receives a
            // fully built model rather than a partial one.
            userToServer = UserSentToServerModel(
                user,
                editionRequestDataPoints = EditionRequestDataPoints(getPoints()),
                edu_data = getEducations(),
                job_data = getExperiences(),
                courses_list = getCourses(),
                certificates = getCertificates(),
                certificate_course = getCoursesCertificates(),
                publications = getPublications(),
                webpages = getWebsites(),
                speeches = getSpeeches(),
                rss_db = getRSS(),
                exam_history_db = getExamResult(),
                events_exam_type = getEventsExamType(events),
                events_conference_type = getEventsConferenceType(events),
                events_meetup_type = getEventsMeetupType(events),
                events_other_type = getEventsOtherType(events),
                events_training_type = getEventsTrainingType(events),
                events_job_interview_type = getEventsJobInterviewType(events),
                achievementDB = getAchievements(),
                estimation_db = getEstimations()
            )

            // This hands the result back on the UI thread, so returnUser overrides may touch
            // views.
            baseActivity.runOnUiThread {
                returnUser(userToServer)
            }
        }.start()
    }

    // Called on the UI thread with the built model; subclasses override to consume it.
    open fun returnUser(userToServer: UserSentToServerModel?) {
    }

    /**
     * This is the total used for EditionRequestDataPoints. With no earned badges it is 0.
     */
    private fun getPoints(): Int {
        var points = 0
        // Deleted achievements are removed before the badges are evaluated, so they never add
        // points. getAchievements, by contrast, sends every achievement.
        val achievements = baseActivity.achievementViewModel.notLiveAchievements.invoke()
            .filter {
                !it.isDelete
            }.toMutableList()
        val allCompletedBadges = BadgesHelper(baseActivity, achievements).allCompletedBadges

        allCompletedBadges.filter {
            it.isEarned
        }.toMutableList().forEach {
            // An earned badge of budgeType 3 contributes its give_point, and every other earned
            // badge contributes its point. For example, a type-3 badge with give_point 50 plus
            // another badge with point 10 gives 60.
            points += if (it.budgeType == 3)
                it.give_point
            else
                it.point
        }
        // This is the sum over earned badges only. Unearned ones add nothing.
        return points
    }

    /**
     * Each stored education is mapped field for field, in stored order.
     */
    private fun getEducations(): List<EducationPostData> {
        val listOfEducations = mutableListOf<EducationPostData>()

        baseActivity.userViewModel.getAllEducationsNotLive.invoke().forEach {
            listOfEducations.add(
                EducationPostData(
                    educationLVL = it.educationLVL,
                    yyyyMmDdEnd = it.dateEndYYYYMMDD,
                    currently = it.currently,
                    name_of_institution = it.nameOfInstitution,
                    yyyy_mm_dd = it.dateStartYYYYMMDD,
                    specialization = it.specialization
                )
            )
        }
        return listOfEducations
    }

    private fun getExperiences(): List<ExperiencePostData> {
        val listOfExperiences = mutableListOf<ExperiencePostData>()

        baseActivity.userViewModel.getAllExperienceNotLive.invoke().forEach {
            // A specialization that is not a whole number is sent as id 11 with its text as the
            // name, and a numeric one is sent as its own id with no name. For example "5" becomes
            // id 5 and name null, while "Mobile" or "" becomes id 11 and name "Mobile" or "".
            // toInt() below is reached only after toIntOrNull() has succeeded.
            val id =
                if (it.specialization.toIntOrNull() == null)
                    11
                else
                    it.specialization.toInt()

            val name =
                if (it.specialization.toIntOrNull() == null)
                    it.specialization
                else
                    null
            listOfExperiences.add(
                ExperiencePostData(
                    yyyy_mm_dd = it.dateStartYYYYMMDD,
                    yyyyMmDdEnd = it.dateEndYYYYMMDD,
                    currently = it.currently,
                    specializationID = id,
                    specializationName = name,
                    nameOfInstitution = it.nameOfInstitution,
                    responsibilities = it.responsibilities
                )
            )
        }
        return listOfExperiences
    }

    /**
     * Each course keeps its own id as course_id, so getCoursesCertificates can refer to it.
     */
    private fun getCourses(): List<CoursePostData> {
        val listOfCourses = mutableListOf<CoursePostData>()
        baseActivity.userViewModel.getAllCoursesNotLive.invoke().forEach {
            listOfCourses.add(
                CoursePostData(
                    course_id = it.id.toInt(),
                    date_start = it.dataStartYYYYMMDD,
                    date_end = it.dataEndYYYYMMDD,
                    currently = it.currently,
                    name_of_course = it.nameOfCourse,
                    agenda = it.agenda,
                    coach_first_name = it.coachFirstName,
                    coach_last_name = it.coachLastName,
                    name_of_institution = it.nameOfInstitution,
                )
            )
        }
        return listOfCourses
    }

    /**
     * The local id is sent as id, and the certificate's own number is sent separately as
     * certificates_id.
     */
    private fun getCertificates(): List<CertificatePostData> {
        val listOfCertificates = mutableListOf<CertificatePostData>()
        baseActivity.userViewModel.getAllCertificatesNotLive.invoke().forEach {
            listOfCertificates.add(
                CertificatePostData(
                    id = it.id.toInt(),
                    certificates_date_start = it.dateStartYYYYMMDD,
                    certificates_date_end = it.dateEndYYYYMMDD,
                    certificates_not_expire = it.notExpire,
                    certificates_name = it.nameOfCertificate,
                    certificates_id = it.certificateID,
                    certificates_url = it.certificateUrl,
                    certificates_name_of_institution = it.nameOfInstitution,
                )
            )
        }
        return listOfCertificates
    }

    /**
     * These are link rows only, pairing a certificate id with a course id, with no other data.
     */
    private fun getCoursesCertificates(): List<CourseCertificateServer> {
        val listOfCoursesCertificates = mutableListOf<CourseCertificateServer>()
        baseActivity.userViewModel.getAllCertificatesOfCoursesNotLive.invoke().forEach {
            listOfCoursesCertificates.add(
                CourseCertificateServer(
                    certificate_id = it.certificateID,
                    course_id = it.courseID,
                )
            )
        }
        return listOfCoursesCertificates
    }

    private fun getPublications(): List<PublicationPostData> {
        val listOfPublications = mutableListOf<PublicationPostData>()
        baseActivity.userViewModel.getAllPublicationsNotLive.invoke().forEach {
            listOfPublications.add(
                PublicationPostData(
                    name_of_publication = it.nameOfPublication,
                    ebook = it.ebook,
                    description = it.description
                )
            )
        }
        return listOfPublications
    }

    private fun getWebsites(): List<WebSitePostData> {
        val listOfWebSites = mutableListOf<WebSitePostData>()
        baseActivity.userViewModel.getAllPagesNotLive.invoke().forEach {
            listOfWebSites.add(
                WebSitePostData(
                    name_of_page = it.nameOfPage,
                    url_of_page = it.urlOfPage
                )
            )
        }
        return listOfWebSites
    }

    private fun getSpeeches(): List<SpeechPostData> {
        val listOfSpeeches = mutableListOf<SpeechPostData>()
        baseActivity.userViewModel.getAllSpeechesNotLive.invoke().forEach {
            listOfSpeeches.add(
                SpeechPostData(
                    name_of_speech = it.nameOfSpeech,
                    topic_of_the_speech = it.topicOfTheSpeech,
                    type_of_occurrence = it.typeOfOccurrence.toIntOrNull() ?: 1,
                    DateOfOccurrence = it.dateStartYYYYMMDD,
                    url_of_speech = it.urlOfSpeech
                )
            )
        }
        return listOfSpeeches
    }

    private fun getAchievements(): List<AchievementPostData> {
        val listOfAchievement = mutableListOf<AchievementPostData>()
        // Unlike getPoints, this does not filter on isDelete, so deleted achievements are still
        // sent.
        baseActivity.achievementViewModel.notLiveAchievements.invoke().forEach {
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
        // This reads a property directly instead of invoking a lambda like the other sources.
        baseActivity.estimationRepository.allEstimatesNotLive.forEach {
            listOfEstimations.add(
                EstimationPostData(
                    nameOfEstimate = it.nameOfProject,
                    test_tabele_results = it.testTableResult,
                    test_results = it.testResult,
                    man_days = it.testManDay,
                    date_estimate = it.dateToServer,
                    estimate_rate = it.rate
                )
            )
        }
        return listOfEstimations
    }

    private fun getRSS(): List<RssPostData> {
        val listOfRSS = mutableListOf<RssPostData>()
        // Only the entries returned by getNotFixedRssNotLive are sent.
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
        // Only the history rows of the current userId are sent.
        ExamsRepository(baseActivity).examHistoryDao.getHistoryData(
            UserHelper(baseActivity).userId
        ).forEach {
            listOfExamHistory.add(
                ExamResultPostData(
                    date_start = it.date.replace(".", "-"),
                    exam_id = it.sourceId?.toLongOrNull() ?: 0,
                    result_level = it.result.toDouble(),
                    exam_passed = it.isPassed,
                )
            )
        }
        return listOfExamHistory
    }

    private fun getEventsExamType(allEvents: List<Event>): List<EventExamTypePostData> {
        // Only events with type_of_event 1 go here. Each event lands in at most one of the six
        // lists, and any other type value is not sent at all.
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == 1 } //EVENT_EXAMINATION_TYPE
        val listOfEvents = mutableListOf<EventExamTypePostData>()
        listOfSelectedEvents.forEach {
            // date_of_event must parse as dd.MM.yyyy, because the !! throws if getDateFromString
            // returns null. It is re-emitted as yyyy-MM-dd. A null or empty end date or time is
            // sent as null rather than parsed. The other event types use these same date and time
            // rules.
            listOfEvents.add(
                EventExamTypePostData(
                    namev = it.name_of_event,
                    datee = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    timee =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    date_to =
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
                    to_time =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    is_online = it.is_online,
                    localization = it.localization,
                    link = it.url_of_event,
                    remind = it.remind,
                    notes = it.notes,
                    result_max_val = it.result_max_val,
                    actual_result = it.actual_result,
                    actual_result_completed = it.actual_result_completed,
                    language = it.language,
                )
            )
        }

        return listOfEvents
    }

    private fun getEventsConferenceType(allEvents: List<Event>): List<EventConferenceTypePostData> {
        // Only type_of_event 3 is sent here, with the same date and time handling as the exam
        // type. It also carries url_twitter and sourceId as timetable_id.
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == 3 }  //EVENT_CONFERENCE_TYPE

        val listOfEvents = mutableListOf<EventConferenceTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventConferenceTypePostData(
                    namev = it.name_of_event,
                    datee = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    timee =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    date_to =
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
                    to_time =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    is_online = it.is_online,
                    localization = it.localization,
                    link = it.url_of_event,
                    tweetter = it.url_twitter,
                    remind = it.remind,
                    notes = it.notes,
                    timetable_id = it.sourceId,
                    language = it.language
                )
            )
        }

        return listOfEvents
    }

    private fun getEventsMeetupType(allEvents: List<Event>): List<EventMeetupTypePostData> {
        // Only type_of_event 4 is sent here. Its fields match the conference type.
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == 4 } //EVENT_MEETUP_TYPE
        val listOfEvents = mutableListOf<EventMeetupTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventMeetupTypePostData(
                    namev = it.name_of_event,
                    datee = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    timee =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    date_to =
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
                    to_time =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    is_online = it.is_online,
                    localization = it.localization,
                    link = it.url_of_event,
                    tweetter = it.url_twitter,
                    remind = it.remind,
                    notes = it.notes,
                    timetable_id = it.sourceId,
                    language = it.language
                )
            )
        }

        return listOfEvents
    }

    private fun getEventsOtherType(allEvents: List<Event>): List<EventOtherTypePostData> {
        // Only type_of_event 6 is sent here. It has no timetable_id.
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == 6 }  //EVENT_OTHER_TYPE
        val listOfEvents = mutableListOf<EventOtherTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventOtherTypePostData(
                    namev = it.name_of_event,
                    datee = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    timee =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    date_to =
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
                    to_time =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    is_online = it.is_online,
                    localization = it.localization,
                    link = it.url_of_event,
                    tweetter = it.url_twitter,
                    remind = it.remind,
                    notes = it.notes,
                    language = it.language
                )
            )
        }

        return listOfEvents
    }

    private fun getEventsTrainingType(allEvents: List<Event>): List<EventTrainingTypePostData> {
        // Only type_of_event 2 is sent here. It carries timetable_id but, unlike the other types,
        // no language.
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == 2 }  //EVENT_TRAINING_TYPE
        val listOfEvents = mutableListOf<EventTrainingTypePostData>()
        listOfSelectedEvents.forEach {
            listOfEvents.add(
                EventTrainingTypePostData(
                    namev = it.name_of_event,
                    datee = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    timee =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    date_to =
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
                    to_time =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    is_online = it.is_online,
                    localization = it.localization,
                    link = it.url_of_event,
                    tweetter = it.url_twitter,
                    remind = it.remind,
                    notes = it.notes,
                    timetable_id = it.sourceId,
                )
            )
        }

        return listOfEvents
    }

    private fun getEventsJobInterviewType(allEvents: List<Event>): List<EventJobInterviewTypePostData> {
        val listOfSelectedEvents =
            allEvents.filter { it.type_of_event == 5 }
        val listOfEvents = mutableListOf<EventJobInterviewTypePostData>()

        listOfSelectedEvents.forEach {
            // A missing job_offer is sent as "-----", but job_position must be non-null because
            // the !! throws. Like the exam and other types, this one has no timetable_id.
            listOfEvents.add(
                EventJobInterviewTypePostData(
                    job_offer = it.job_offer ?: "-----",
                    job_position = it.job_position!!,
                    namev = it.name_of_event,
                    datee = DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            it.date_of_event,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    ),
                    timee =
                        if (!it.event_start_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_start_time!!)
                        else
                            null
                    ,
                    date_to =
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
                    to_time =
                        if (!it.event_end_time.isNullOrEmpty())
                            DateUtils().convertTimeFormatToHHMMSS(it.event_end_time!!)
                        else
                            null
                    ,
                    is_online = it.is_online,
                    localization = it.localization,
                    link = it.url_of_event,
                    tweetter = it.url_twitter,
                    remind = it.remind,
                    notes = it.notes,
                    language = it.language,
                )
            )
        }

        return listOfEvents
    }

}
