package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

/**
 *
 * Class: this is Module model for registration response
 *
 */
class RegistrationResponse(@SerializedName("message")
                           val message: String,
                           @SerializedName("status")
                           val status: String,
                           data: String): DecryptToClass<RegistrationResponseData>(data)
