/*
 * Response envelope with message, status, time and changedAreas. Its raw data string, which may be
 * null, goes to DecryptToClass, typed for UserServerMainDataResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class UserServerMainDataResponse(@SerializedName("message") val message: String,
                                 @SerializedName("status") val status: String,
                                 data: String?,
                                 @SerializedName("time") val time: Long,
                                 @SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>):
    DecryptToClass<UserServerMainDataResponseData>(data)
