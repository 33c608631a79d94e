/*
 * One payable product with id, productType, productId, namePl and nameEn, a Double price, a token
 * that may be null, and the requestId it belongs to.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ProductOfPaymentDataResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("productType")
    val productType: Int,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("namePl")
    val namePl: String,
    @SerializedName("nameEn")
    val nameEn: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("token")
    val token : String?,
    @SerializedName("requestId")
    val requestId: Int
)
