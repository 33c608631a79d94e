/*
 * Bought-products response holding message, status and time.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 * data is not a property here; it goes straight to the DecryptToClass superclass.
 */
class BoughtProductsResponse(
    @SerializedName("message")
    val message: String,
    data: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("time")
    val time: Long
): DecryptToClass<Array<BoughtProductsData>>(data)
