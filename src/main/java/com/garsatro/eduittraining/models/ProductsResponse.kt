/*
 * Reply with message, status, time and changedAreas; its non-null data string goes only to
 * DecryptToClass, typed with an array of non-null ProductOfPaymentDataResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class ProductsResponse(
    @SerializedName("message")
    val message: String,
    data : String,
    @SerializedName("status")
    val status: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
):DecryptToClass<Array<ProductOfPaymentDataResponse>>(data)
