/*
 * Maps a reply's message, status, time and ChangedAreas array by JSON key. The data string is not
 * a property here; it only passes to DecryptToClass, typed to AddEventOtherTypeResultDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AddOrChangeEventOtherTypeResponse(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("status") val status: String,
    data: String? = null,
    @field:SerializedName("time") val time: Long,
    @field:SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>
    ) : DecryptToClass<AddEventOtherTypeResultDataResponse>(data)
