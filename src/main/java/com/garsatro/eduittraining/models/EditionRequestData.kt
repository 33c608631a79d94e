/*
 * Profile edit fields, each marked @Expose for Gson: first and last name, birthday and country as
 * strings, the public flag, and two agreement flags. agree1 and agree2 default to true, so Kotlin
 * callers that leave them out send true.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditionRequestData(
    @Expose
    @SerializedName("firstName")
    val firstName: String,
    @Expose
    @SerializedName("lastName")
    val lastName: String,
    @Expose
    @SerializedName("dateOfBirthday")
    val dateOfBirthday: String,
    @Expose
    @SerializedName("country")
    val country: String,
    @Expose
    @SerializedName("public")
    val public: Boolean,
    @Expose
    @SerializedName("agree1")
    val agree1: Boolean = true,
    @Expose
    @SerializedName("agree2")
    val agree2: Boolean = true,
)
