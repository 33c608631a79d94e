/*
 * One education record read by Gson: id, level, start date, optional end date, specialization and
 * a nested InstitutionResponse. It is Serializable, so Java serialization also needs
 * InstitutionResponse to be serializable.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EducationResponseData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("specialization")
    val specialization: String,
    @SerializedName("institution")
    val institution: InstitutionResponse
):Serializable
