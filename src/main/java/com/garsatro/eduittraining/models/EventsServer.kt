/*
 * Groups outgoing event post data into one JSON object with one list per category, under the keys
 * exams, conferences, meetups, others, trainings and jobInterviews.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to empty, so Kotlin callers may pass only the categories they have; an empty
 * list is still written to JSON as [].
 */
class EventsServer (
    @Expose
    @SerializedName("exams")
    val eventsExamType : List<EventExamTypePostData> = emptyList(),
    @Expose
    @SerializedName("conferences")
    val eventsConferenceType : List<EventConferenceTypePostData> = emptyList(),
    @Expose
    @SerializedName("meetups")
    val eventsMeetupType: List<EventMeetupTypePostData> = emptyList(),
    @Expose
    @SerializedName("others")
    val  eventsOtherType : List<EventOtherTypePostData> = emptyList(),
    @Expose
    @SerializedName("trainings")
    val eventsTrainingType : List<EventTrainingTypePostData> = emptyList(),
    @Expose
    @SerializedName("jobInterviews")
    val eventsJobInterviewType : List<EventJobInterviewTypePostData> = emptyList()

)
