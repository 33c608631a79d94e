/*
 * Single rating reply with the same plain fields as RatingListResponse, whose data string goes to
 * DecryptToClass, typed for one RatingDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class RatingResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
) : DecryptToClass<RatingDataResponse>(data)
