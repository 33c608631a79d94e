/*
 * Gson payload with a user's first and last name, both required and exposed. Birthday and country
 * are optional and default to null when a Kotlin caller leaves them out.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserToServer (@Expose @SerializedName("firstName") val firstName: String,
                    @Expose @SerializedName("lastName") val lastName: String,
                    @Expose @SerializedName("dateOfBirthday") val dateOfBirthday: String? = null,
                    @Expose @SerializedName("country") val country: String? = null
)
