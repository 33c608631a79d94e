/*
 * Gson model of one entry in a user ranking list.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class UserRanking(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("avatarUrl")
        val avatarUrl: String? = null,
        var isOffline: Boolean = false,
        var isUser: Boolean = false
)
