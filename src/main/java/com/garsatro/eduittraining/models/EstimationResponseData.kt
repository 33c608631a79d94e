/*
 * One estimation record read by Gson from snake_case keys. It implements Serializable, so
 * instances can go through Java object serialization.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EstimationResponseData(
    @field:SerializedName("id")
    val id: Long,

    @field:SerializedName("project_name")
    val projectName: String,

    @field:SerializedName("test_table_result")
    val testTableResult: String,

    @field:SerializedName("test_result")
    val testResult: Int,

    @field:SerializedName("test_man_day")
    val testManDay: Int,

    @field:SerializedName("test_day")
    val testDay: String,

    @field:SerializedName("rate")
    val rate: Float
    ) : Serializable
