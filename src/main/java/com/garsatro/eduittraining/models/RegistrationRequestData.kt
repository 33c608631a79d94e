package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * Class: this is Module model for request data
 *
 */
class RegistrationRequestData(
    @SerializedName("public")
    @Expose
    val public: Int = 0,
    @SerializedName("type")
    @Expose
    var type: Int,
    @SerializedName("email")
    @Expose
    val email: Any?,
    @SerializedName("password")
    @Expose
    val password: Any?,
    @SerializedName("passwordConfirmation")
    @Expose
    val passwordConfirmation: Any?,
    @SerializedName("firstName")
    @Expose
    val firstName: Any?,
    @SerializedName("lastName")
    @Expose
    val lastName: Any?,
    @SerializedName("country")
    @Expose
    val country: String?,
    @SerializedName("agree1")
    @Expose
    val agree1: Boolean = true,
    @SerializedName("agree2")
    @Expose
    val agree2: Boolean = true
)
