package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * The user's profile as the server keeps it; avatarUrl is relative to Constants.ST_HOST and
 * dateOfBirthday is yyyy-MM-dd.
 */
class UserServerMainDataResponseData(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("dateOfBirthday")
    val dateOfBirthday: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("public")
    val public: Boolean
)
