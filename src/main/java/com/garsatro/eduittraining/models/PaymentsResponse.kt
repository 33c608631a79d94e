/*
 * Reply with message, status, time and changedAreas; its nullable data string goes only to
 * DecryptToClass, typed with one PaymentDataResponse rather than an array.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class PaymentsResponse(
    @SerializedName("message")
    val message: String,
    data: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
):DecryptToClass<PaymentDataResponse>(data)
