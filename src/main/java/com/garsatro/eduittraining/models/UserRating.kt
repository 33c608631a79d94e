/*
 * Gson model pairing a nullable id with an integer rating value, both exposed.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserRating(
        @Expose
        @SerializedName("id")
        val id: Long?,
        @Expose
        @SerializedName("value")
        val value: Int)
