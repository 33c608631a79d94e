/*
 * Gson response body with an optional message and an optional list of job offers, both defaulting
 * to null.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BodyResultFromJobGarsatro(
        @Expose
        @SerializedName("message")
        val message: String? = null,
        @Expose
        @SerializedName("data")
        val data: List<JobOffersGarsatro>? = null
)
