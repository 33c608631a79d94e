package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Each list may be null when the server sends none; check it before iterating.
 */
class ExternalListsData(@Expose @SerializedName("conferences") var conferences: ArrayList<ExternalEventsData>?,
                        @Expose @SerializedName("trainings") var trainings: ArrayList<ExternalEventsData>?,
                        @Expose @SerializedName("meetups") var meetups: ArrayList<ExternalEventsData>?,
                        @Expose @SerializedName("jobOffers") var jobOffers: ArrayList<ExternalJobOfferData>?,
                        @SerializedName("exams") @Expose var exams: ArrayList<ExamInfoResponse>?)
