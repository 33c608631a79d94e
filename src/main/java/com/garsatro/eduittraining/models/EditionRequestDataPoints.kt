/*
 * Holds a points count for Gson and is also Java Serializable.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EditionRequestDataPoints(
    @SerializedName("points")
    val points: Int,
): Serializable
