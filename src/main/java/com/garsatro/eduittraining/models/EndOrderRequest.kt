/*
 * Same shape as EndOrderPut: one exposed, mutable string under the key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EndOrderRequest(
    @Expose
    @SerializedName("data")
    var data: String
)
