/*
 * Links an Int related value and a Long relatedId to a paymentProductId kept as a String.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class Product(
    @SerializedName("related")
    val related: Int,
    @SerializedName("relatedId")
    val relatedId: Long,
    @SerializedName("paymentProductId")
    val paymentProductId: String
)
