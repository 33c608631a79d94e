/*
 * Pairs a requestId with its products array; each product also repeats its own requestId.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class PaymentDataResponse(
    @SerializedName("requestId")
    val requestId: Int,
    @SerializedName("products")
    val products: Array<ProductOfPaymentDataResponse>
)
