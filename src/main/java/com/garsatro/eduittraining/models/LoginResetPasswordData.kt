/*
 * Request body for a password reset, carrying only the account's email.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResetPasswordData(@Expose @SerializedName("email") val email: String)
