/*
 * Holds one user's main data record as Gson reads it, with the user itself, an achievement result
 * and a set of per-section arrays. UsersOfflineDataResponse uses an array of these records as its
 * decrypt target.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The first nine sections are non-null types, but examResults through jobOfferLikes are nullable
 * and default to null when built from Kotlin, so callers must null-check them. Two JSON keys
 * differ from their property names: "websites" fills pages, and "achievementResult" fills
 * achievementResults, which is typed as EditionRequestDataPoints.
 */
class UserServerMainDataByIdResponseData (@SerializedName("user") val user: UserServerMainDataResponseData,
                                     @SerializedName("achievementResult") val achievementResults: EditionRequestDataPoints,
                                     @SerializedName("educations") val educations: Array<EducationResponseData>,
                                     @SerializedName("experiences") val experiences: Array<ExperienceResponseData>,
                                     @SerializedName("courses") val courses: Array<CourseResponseData>,
                                     @SerializedName("certificates") val certificates: Array<CertificateResponseData>,
                                     @SerializedName("publications") val publications: Array<PublicationResponseData>,
                                     @SerializedName("websites") val pages: Array<WebSiteResponseData>,
                                     @SerializedName("speeches") val speeches: Array<SpeechResponseData>,
                                     @SerializedName("examResults") val examResults: Array<ExamResultsResponseData>? = null,
                                     @SerializedName("achievements") val achievements: Array<AchievementResponseData>? = null,
                                     @SerializedName("rsses") val rsses: Array<RssResponseData>? = null,
                                     @SerializedName("conferences") val conferences: Array<EventConferenceTypeResponseData>? = null,
                                     @SerializedName("exams") val exams: Array<EventExamTypeResponseData>? = null,
                                     @SerializedName("jobInterviews") val jobInterviews: Array<EventJobInterviewTypeResponseData>? = null,
                                     @SerializedName("meetups") val meetups: Array<EventMeetupTypeResponseData>? = null,
                                     @SerializedName("trainings") val trainings: Array<EventTrainingTypeResponseData>? = null,
                                     @SerializedName("others") val others: Array<EventOtherTypeResponseData>? = null,
                                     @SerializedName("estimations") val estimations: Array<EstimationResponseData>? = null,
                                     @SerializedName("externalJobOfferLikes") val jobOfferLikes: Array<ExternalJobOfferData>? = null,
                                     ) : Serializable
