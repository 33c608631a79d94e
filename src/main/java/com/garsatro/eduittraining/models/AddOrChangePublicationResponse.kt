/*
 * Reply model for a publication add or change: message, status, time and changedAreas map from
 * JSON, while the nullable data string goes to DecryptToClass<AddPublicationDataResponse>.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AddOrChangePublicationResponse constructor(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("status") val status: String,
    data: String? = null,
    @field:SerializedName("time") val time:Long,
    @field:SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>): DecryptToClass<AddPublicationDataResponse>(data)
