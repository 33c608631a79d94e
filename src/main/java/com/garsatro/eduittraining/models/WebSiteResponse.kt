/*
 * Envelope for website entries. Its data string is handed to DecryptToClass typed as an array of
 * WebSiteResponseData.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * data is non-nullable here and has no property of its own. changedAreas is a non-null array
 * alongside message, status and time.
 */
class WebSiteResponse(@SerializedName("message") val message: String,
                      @SerializedName("status") val status: String,
                      data: String,
                      @SerializedName("time") val time: Long,
                      @SerializedName("changedAreas") val changedAreas: Array<ChangedAreas>):
    DecryptToClass<Array<WebSiteResponseData>>(data)
