package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * Answer to a transaction add or save; "ok" (and "saved." for a save) counts as success.
 */
class TransactionResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String?,
    @SerializedName("time")
    val time: Long
) : DecryptToClass<Any>(data)
