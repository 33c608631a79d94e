package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model que nos sirve para enviar todo el
 * perfil del user en un solo request.
 * @param [user] - Representa el user existente actualmente en el sistema.
 * @param [educations] - Representa una lista de User Educations.
 * @param [experiences] - Representa una lista de User Experiences.
 * @param [courses] - Representa una lista de User Courses.
 * @param [certificates] - Representa una lista de User Certificates.
 * @param [coursesCertificates] - Representa una lista de User CoursesCertificates.
 * @param [publications] - Representa una lista de User Publications.
 * @param [pages] - Representa una lista de User Websites.
 * @param [speeches] - Representa una lista de User Speeches.
 */
class UserSentToServerModel(
        @Expose
        @SerializedName("user")
        val user: RegistrationRequestData,
        @Expose
        @SerializedName("achievementResult")
        val achievementResults: EditionRequestDataPoints,
        @Expose
        @SerializedName("educations")
        val educations: List<EducationPostData> = listOf(),
        @Expose
        @SerializedName("experiences")
        val experiences: List<ExperiencePostData> = listOf(),
        @Expose
        @SerializedName("courses")
        val courses: List<CoursePostData> = listOf(),
        @Expose
        @SerializedName("certificates")
        val certificates: List<CertificatePostData> = listOf(),
        @Expose
        @SerializedName("coursesCertificates")
        val coursesCertificates: List<CourseCertificateServer> = listOf(),
        @Expose
        @SerializedName("publications")
        val publications: List<PublicationPostData> = listOf(),
        @Expose
        @SerializedName("websites")
        val pages: List<WebSitePostData> = listOf(),
        @Expose
        @SerializedName("speeches")
        val speeches: List<SpeechPostData> = listOf(),
        @Expose
        @SerializedName("rsses")
        val rss: List<RssPostData> = listOf(),
        @Expose
        @SerializedName("examResults")
        val examResult: List<ExamResultPostData> = listOf(),
        @Expose
        @SerializedName("exams")
        val eventsExamType: List<EventExamTypePostData> = listOf(),
        @Expose
        @SerializedName("conferences")
        val eventsConferenceType: List<EventConferenceTypePostData> = listOf(),
        @Expose
        @SerializedName("meetups")
        val eventsMeetupType: List<EventMeetupTypePostData> = listOf(),
        @Expose
        @SerializedName("others")
        val eventsOtherType: List<EventOtherTypePostData> = listOf(),
        @Expose
        @SerializedName("trainings")
        val eventsTrainingType: List<EventTrainingTypePostData> = listOf(),
        @Expose
        @SerializedName("jobInterviews")
        val eventsJobInterviewType: List<EventJobInterviewTypePostData> = listOf(),
        @Expose
        @SerializedName("achievements")
        val achievement: List<AchievementPostData> = listOf(),
        @Expose
        @SerializedName("estimations")
        val estimations: List<EstimationPostData> = listOf()

)
