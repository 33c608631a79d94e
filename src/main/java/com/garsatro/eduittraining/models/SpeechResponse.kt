/*
 * Envelope for a speech list reply: Gson maps message, status, time and changedAreas. The data
 * string goes to the DecryptToClass base, typed for an array of SpeechResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class SpeechResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
    ): DecryptToClass<Array<SpeechResponseData>>(data)
