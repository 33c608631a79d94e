/*
 * Response envelope whose message, status, time and changedAreas map to JSON fields, while data is
 * not stored here and is only passed to DecryptToClass typed for an array of InstitutionResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class ListOfInstitutionsResponse(
        @SerializedName(value = "message") val message: String,
        @SerializedName(value = "status") val status: String,
        data: String,
        @SerializedName(value = "time") val time: Long,
        @SerializedName(value = "changedAreas") val changedAreas: Array<ChangedAreas>
) : DecryptToClass<Array<InstitutionResponse>>(data)
