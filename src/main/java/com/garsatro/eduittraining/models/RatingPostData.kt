/*
 * Request body for a new rating: the related id, the related kind and the integer rating value,
 * all marked @Expose.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingPostData(
    @SerializedName("relatedId")
    @Expose
    val relatedId: String,
    @SerializedName("related")
    @Expose
    val related: Int,
    @SerializedName("value")
    @Expose
    val value: Int
)
