/*
 * Wraps a response whose status may be null and whose raw data string is handed to DecryptToClass
 * for ExternalJobOfferData arrays.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class ExternalJobOfferResponse(@field:SerializedName("message") val message: String, data: String, @field:SerializedName("status") val status: String?,
                               @field:SerializedName("time") val time: Long) : DecryptToClass<Array<ExternalJobOfferData>?>(data) {

}
