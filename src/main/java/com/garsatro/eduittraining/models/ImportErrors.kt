/*
 * Collects, per kind of imported item, the items that failed along with a message for each, keyed
 * by the item's post-data object and mapped to JSON by Gson under the names in the annotations.
 * Callers fill the mutable maps and then ask chekLists whether anything at all was recorded. Each
 * map starts empty by default, so an instance built with no arguments reports no errors.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Sixteen maps, one per item type; the pages property is written and read under the JSON name
 * websites. Putting a second equal key into a map replaces the earlier message.
 */
class ImportErrors(
    @SerializedName("educations") val educations: MutableMap<EducationPostData, String> = mutableMapOf(),
    @SerializedName("experiences") val experiences: MutableMap<ExperiencePostData, String> = mutableMapOf(),
    @SerializedName("courses") val courses: MutableMap<CoursePostData, String> = mutableMapOf(),
    @SerializedName("certificates") val certificates: MutableMap<CertificatePostData, String> = mutableMapOf(),
    @SerializedName("publications") val publications: MutableMap<PublicationPostData, String> = mutableMapOf(),
    @SerializedName("websites") val pages: MutableMap<WebSitePostData, String> = mutableMapOf(),
    @SerializedName("speeches") val speeches: MutableMap<SpeechPostData, String> = mutableMapOf(),
    @SerializedName("examResults") val examResults: MutableMap<ExamResultPostData, String> = mutableMapOf(),
    @SerializedName("achievements") val achievements: MutableMap<AchievementPostData, String> = mutableMapOf(),
    @SerializedName("rsses") val rsses: MutableMap<RssPostData, String> = mutableMapOf(),
    @SerializedName("conferences") val conferences: MutableMap<EventConferenceTypePostData, String> = mutableMapOf(),
    @SerializedName("exams") val exams: MutableMap<EventExamTypePostData, String> = mutableMapOf(),
    @SerializedName("jobInterviews") val jobInterviews: MutableMap<EventJobInterviewTypePostData, String> = mutableMapOf(),
    @SerializedName("meetups") val meetups: MutableMap<EventMeetupTypePostData, String> = mutableMapOf(),
    @SerializedName("trainings") val trainings: MutableMap<EventTrainingTypePostData, String> = mutableMapOf(),
    @SerializedName("others") val others: MutableMap<EventOtherTypePostData, String> = mutableMapOf()
    ) {
    // Returns true as soon as any one of the sixteen maps holds an entry, and false only when all
    // are empty; for example, one failed course and nothing else gives true.
    fun chekLists() = certificates.isNotEmpty() || educations.isNotEmpty() || experiences.isNotEmpty() || courses.isNotEmpty()
            || publications.isNotEmpty() || pages.isNotEmpty() || speeches.isNotEmpty() || examResults.isNotEmpty() || achievements.isNotEmpty()
            || rsses.isNotEmpty() || conferences.isNotEmpty() || exams.isNotEmpty() || jobInterviews.isNotEmpty()
            || meetups.isNotEmpty() || trainings.isNotEmpty() || others.isNotEmpty()
}
