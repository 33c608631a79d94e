package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

// data holds the encrypted payload, decoded into an array of EventOtherTypeResponseData
class EventOtherTypeResponse(
        @SerializedName("message")
        val message: String,
        @SerializedName("status")
        val status: String,
        data : String,
        @SerializedName("time")
        val time: Long,
        @SerializedName("changedAreas")
        val changedAreas:  Array<ChangedAreas>

): DecryptToClass<Array<EventOtherTypeResponseData>>(data)
