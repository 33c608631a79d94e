package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Same envelope as the other Garsatro bodies; check data for null first.
 */
class BodyResultFromGarsatro(
        @Expose
        @SerializedName("message")
        val message: String? = null,
        @Expose
        @SerializedName("data")
        val data: List<EventTrainingFromGarsatro>? = null
)
