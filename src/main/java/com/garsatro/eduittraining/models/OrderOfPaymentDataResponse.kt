/*
 * One order line: id and requestId, a nullable paymentStatus code, a Double price and createDate
 * kept as raw text, not parsed.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class OrderOfPaymentDataResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("requestId")
    val requestId: Int,
    @SerializedName("paymentStatus")
    val paymentStatus: Int?,
    @SerializedName("price")
    val price : Double,
    @SerializedName("createDate")
    val createDate : String
)
