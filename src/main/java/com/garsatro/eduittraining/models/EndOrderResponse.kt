/*
 * Gson model of an order-end reply with message, status and changed areas. Its nullable data
 * string is passed to DecryptToClass, typed as PaymentDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class EndOrderResponse(
    @SerializedName("message")
    val message: String,

    data: String?,

    @SerializedName("status")
    val status: String,

    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>,

): DecryptToClass<PaymentDataResponse>(data)
