/*
 * Matches the job offer response in shape, but its raw data string goes to DecryptToClass typed
 * for a nullable ExternalListsData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class ExternalListsResponse(@field:SerializedName("message") val message: String, data: String, @field:SerializedName("status") val status: String?,
                            @field:SerializedName("time") val time: Long) : DecryptToClass<ExternalListsData?>(data) {

}
