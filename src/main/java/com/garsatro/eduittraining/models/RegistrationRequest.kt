package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 *
 * Class: this is Module model for request body for registration
 *
 */
class RegistrationRequest(
    @SerializedName("data")
    val data: String
)
