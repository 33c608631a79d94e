/*
 * Gson-serialized estimation record whose JSON keys are camelCase, unlike the snake_case keys that
 * EstimationResponseData reads.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * None of the six properties is nullable or has a default, so each value must be given at
 * construction.
 */
class EstimationPostData(
    @Expose
    @field:SerializedName("projectName")
    val projectName: String,

    @Expose
    @field:SerializedName("testTableResult")
    val testTableResult: String,

    @Expose
    @field:SerializedName("testResult")
    val testResult: Int,

    @Expose
    @field:SerializedName("testManDay")
    val testManDay: Int,

    @Expose
    @field:SerializedName("testDay")
    val testDay: String,

    @Expose
    @field:SerializedName("rate")
    val rate: Float
)
