/*
 * Reply model for a speech add or change: message, status, time and changedAreas map from JSON,
 * while nullable data goes to DecryptToClass<AddSpeechDataResponse>.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AddOrChangeSpeechResponse constructor(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("status") val status: String,
    data: String? = null,
    @field:SerializedName("time") val time:Long,
    @field:SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>
): DecryptToClass<AddSpeechDataResponse>(data)
