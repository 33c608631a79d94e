/*
 * Request body with one mutable string under "data", marked @Expose.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddOrderRequest constructor(
    @Expose
    @SerializedName("data")
    var data:String)
