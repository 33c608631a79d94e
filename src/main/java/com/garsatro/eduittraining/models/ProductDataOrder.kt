/*
 * One product for an order: Int productId and productType, plus a Double price.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ProductDataOrder(
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("productType")
    val productType: Int,
    @SerializedName("price")
    val price: Double
)
