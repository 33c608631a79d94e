/*
 * Holds a job offer id as a string under key jobOfferId.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ExternalLikeJobOfferAddData (
        @SerializedName("jobOfferId")
        val jobOfferId: String
)
