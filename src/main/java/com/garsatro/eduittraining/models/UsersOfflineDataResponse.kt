/*
 * Envelope whose data string is handed to DecryptToClass typed as an array of
 * UserServerMainDataByIdResponseData records.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * Unlike UserServerMainDataResponse, data here is non-nullable and there is no changedAreas field.
 */
class UsersOfflineDataResponse (@SerializedName("message") val message: String,
                                @SerializedName("status") val status: String,
                                @SerializedName("time") val time: Long,
                                data: String):
    DecryptToClass<Array<UserServerMainDataByIdResponseData>>(data)
