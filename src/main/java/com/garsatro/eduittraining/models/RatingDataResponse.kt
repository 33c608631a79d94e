/*
 * Rating summary with nullable id and average. Only numberOfVotes carries @Expose, so a Gson
 * limited to exposed fields skips the other two.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingDataResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("average")
    val average: Double?,
    @SerializedName("numberOfVotes")
    @Expose
    val numberOfVotes: Int = 1
)
