/*
 * Models a response carrying message, status, time and changed areas, while the raw data string
 * goes only to the DecryptToClass base typed for ExperienceResponseData arrays.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class ExperienceResponse(@field:SerializedName("message") val message: String, @field:SerializedName("status") val status: String, data: String,
                         @field:SerializedName("time") val time: Long, @field:SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>)
        : DecryptToClass<Array<ExperienceResponseData>?>(data) {

}
