/*
 * Request body asking for a new activation mail, holding just the email.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MailActivateRequestData(@Expose @SerializedName("email") val email: String)
