/*
 * Password reset request body holding one string under the key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResetPassword(@Expose  @SerializedName(value = "data") val data: String) {
}
