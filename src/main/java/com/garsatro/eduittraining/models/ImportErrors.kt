package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also emits a no-arg constructor. Gson can then call it,
 * and keys missing from the JSON keep empty maps instead of null. The property pages is read from
 * and written to the key "websites".
 */
class ImportErrors(
    @SerializedName("educations") val educations: Map<EducationPostData, String> = mutableMapOf(),
    @SerializedName("experiences") val experiences: Map<ExperiencePostData, String> = mutableMapOf(),
    @SerializedName("courses") val courses: Map<CoursePostData, String> = mutableMapOf(),
    @SerializedName("certificates") val certificates: Map<CertificatePostData, String> = mutableMapOf(),
    @SerializedName("publications") val publications: Map<PublicationPostData, String> = mutableMapOf(),
    @SerializedName("websites") val pages: Map<WebSitePostData, String> = mutableMapOf(),
    @SerializedName("speeches") val speeches: Map<SpeechPostData, String> = mutableMapOf(),
    @SerializedName("examResults") val examResults: Map<ExamResultPostData, String> = mutableMapOf(),
    @SerializedName("achievements") val achievements: Map<AchievementPostData, String> = mutableMapOf(),
    @SerializedName("rsses") val rsses: Map<RssPostData, String> = mutableMapOf(),
    @SerializedName("conferences") val conferences: Map<EventConferenceTypePostData, String> = mutableMapOf(),
    @SerializedName("exams") val exams: Map<EventExamTypePostData, String> = mutableMapOf(),
    @SerializedName("jobInterviews") val jobInterviews: Map<EventJobInterviewTypePostData, String> = mutableMapOf(),
    @SerializedName("meetups") val meetups: Map<EventMeetupTypePostData, String> = mutableMapOf(),
    @SerializedName("trainings") val trainings: Map<EventTrainingTypePostData, String> = mutableMapOf(),
    @SerializedName("others") val others: Map<EventOtherTypePostData, String> = mutableMapOf()
    ) {
    // True when at least one of the maps checked below holds an entry. Each map costs only an
    // isEmpty check, so the order of checks does not matter.
    fun chekLists() = certificates.isNotEmpty() || educations.isNotEmpty() || experiences.isNotEmpty() || courses.isNotEmpty()
            || publications.isNotEmpty() || pages.isNotEmpty() || speeches.isNotEmpty() || examResults.isNotEmpty()
            || rsses.isNotEmpty() || conferences.isNotEmpty() || exams.isNotEmpty() || jobInterviews.isNotEmpty()
            || meetups.isNotEmpty() || trainings.isNotEmpty() || others.isNotEmpty()
}
