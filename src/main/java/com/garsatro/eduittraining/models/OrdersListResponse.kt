/*
 * Reply with message, status, time and changedAreas; its non-null data string goes only to
 * DecryptToClass, typed with an array of OrderOfPaymentDataResponse whose elements may be null.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class OrdersListResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data : String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
):DecryptToClass<Array<OrderOfPaymentDataResponse?>>(data)
