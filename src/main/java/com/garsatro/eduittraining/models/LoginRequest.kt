/*
 * Login request body; data defaults to an empty string until set.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRequest(@Expose @SerializedName(value = "data") var data: String = "")
