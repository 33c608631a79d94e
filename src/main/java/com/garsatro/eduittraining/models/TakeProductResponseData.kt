package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * The access token of a taken product.
 */
class TakeProductResponseData(
    @SerializedName("token")
    val token: String?
)
