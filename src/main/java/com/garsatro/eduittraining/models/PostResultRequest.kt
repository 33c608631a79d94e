/*
 * Holds a message, a status, an optional avatarUrl and the changedAreas array, all read from keys
 * of the same names.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class PostResultRequest(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
)
