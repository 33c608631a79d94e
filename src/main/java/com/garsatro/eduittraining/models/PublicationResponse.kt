/*
 * Reply with message, status, time and changedAreas; its non-null data string is not a property
 * here and goes only to DecryptToClass, typed with an array of PublicationResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class PublicationResponse(
        @SerializedName("message")
        val message: String,
        @SerializedName("status")
        val status: String,
        data: String,
        @SerializedName("time")
        val time: Long,
        @SerializedName("changedAreas")
        val changedAreas: Array<ChangedAreas>
):DecryptToClass<Array<PublicationResponseData>>(data)
