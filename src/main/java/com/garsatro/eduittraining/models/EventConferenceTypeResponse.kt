/*
 * Same envelope shape as EstimationResponse, but the data string goes to DecryptToClass
 * parameterized with an array of EventConferenceTypeResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class EventConferenceTypeResponse(
    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("status")
    val status: String,

    data: String,

    @field:SerializedName("time")
    val time: Long,

    @field:SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
    ) : DecryptToClass<Array<EventConferenceTypeResponseData>>(data)
