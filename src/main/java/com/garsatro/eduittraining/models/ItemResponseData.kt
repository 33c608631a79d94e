/*
 * One ranking entry with a user, points and a reassignable number; Java serialization also
 * requires UserRanking to be Serializable.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ItemResponseData(@SerializedName("points") val points: Int,
                       @SerializedName("user") val user: UserRanking,
                       @SerializedName("number") var number: Int) : Serializable {
}
