package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * Answer of api/{name}/list in the version that keeps every data area (UserRetrofitAreaByName);
 * data decodes to a list of DataAreaDataResponse.
 */
class AreaDataResponse constructor(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("status") val status: String,
    data: String? = null,
    @field:SerializedName("time") val time: Long? = null
): DecryptToClass<List<DataAreaDataResponse>>(data)
