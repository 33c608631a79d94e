/*
 * Email, password and device id fields, each exposed to Gson under the same name as its property.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRequestData(@Expose @SerializedName(value = "email") val email: String,
                           @Expose @SerializedName(value = "password") val password: String,
                           @Expose @SerializedName(value = "deviceId") val deviceId: String)
