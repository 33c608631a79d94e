/*
 * Mutable wrapper that puts one exposed string under the JSON key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EndOrderPut(
    @Expose
    @SerializedName("data")
    var data: String
)
