/*
 * Holds one course as Gson reads it from JSON, with nullable fields for an open end date, an
 * agenda and coach names, plus the ids of linked certificates.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * certificateIds is the counterpart of courseIds in CertificateResponseData, and Serializable
 * requires the nested InstitutionResponse to be serializable as well.
 */
class CourseResponseData (
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("startDate") val startDate: String,
        @field:SerializedName("endDate") val endDate: String?,
        @field:SerializedName("currently") val currently: Boolean,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("agenda") val agenda: String?,
        @field:SerializedName("coachFirstName") val coachFirstName: String?,
        @field:SerializedName("coachLastName") val coachLastName: String?,
        @field:SerializedName("certificateIds") val certificateIds: Array<Long>,
        @field:SerializedName("institution") val institution : InstitutionResponse
): Serializable
