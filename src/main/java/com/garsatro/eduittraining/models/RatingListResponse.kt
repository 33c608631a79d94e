/*
 * Rating list reply where message, status, time and changedAreas map directly, while data goes
 * only to the DecryptToClass base constructor, typed for an array of RatingData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class RatingListResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
) : DecryptToClass<Array<RatingData>>(data)
