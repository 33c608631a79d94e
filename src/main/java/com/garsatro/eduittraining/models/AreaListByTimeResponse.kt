/*
 * Reply model for areas by time: message, status and optional time from JSON; nullable data goes
 * to DecryptToClass<Array<DataAreaListByTimeResponse>>.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class AreaListByTimeResponse constructor(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("status") val status: String,
    data: String? = null,
    @field:SerializedName("time") val time:Long? = null
): DecryptToClass<Array<DataAreaListByTimeResponse>>(data)
