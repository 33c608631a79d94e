/*
 * Mutable order-completion fields for Gson, both marked @Expose: a request id and an optional
 * payment status.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EndOrderData (
    @Expose
    @SerializedName("requestId")
    var requestId: Int,

    @Expose
    @SerializedName("paymentStatus")
    var paymentStatus: Int?
)
