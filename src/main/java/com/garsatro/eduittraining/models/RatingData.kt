/*
 * Holds one rating record as Gson maps it. Every field carries @Expose, so a Gson limited to
 * exposed fields still reads them all.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, id defaults to -1 and numberOfVotes to 1, and userRating may be null.
 */
class RatingData(
        @SerializedName("id")
        @Expose
        val id: Long = -1,
        @SerializedName("average")
        @Expose
        val average: Double,
        @SerializedName("numberOfVotes")
        @Expose
        val numberOfVotes: Int = 1,
        @SerializedName("related")
        @Expose
        val related: Int,
        @SerializedName("relatedId")
        @Expose
        val relatedId: String,
        @SerializedName("userRating")
        @Expose
        val userRating: UserRating?
)
