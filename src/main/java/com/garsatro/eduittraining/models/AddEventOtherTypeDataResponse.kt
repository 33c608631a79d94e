/*
 * Gson-mapped reply with id, time and changed areas; the unannotated data string is given to
 * DecryptToClass, typed to AddEventOtherTypeResultDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AddEventOtherTypeDataResponse(
    @SerializedName("id")
    val id: Long,
    data: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>): DecryptToClass<AddEventOtherTypeResultDataResponse>(data)
