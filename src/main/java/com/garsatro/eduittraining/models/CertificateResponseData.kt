/*
 * Holds one certificate as Gson reads it from JSON, with each field bound to its JSON key through
 * @field:SerializedName; the nullable fields cover an end date, code, url and photo url that the
 * payload may omit.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets this record travel through Java serialization, which succeeds only if the
 * nested InstitutionResponse is serializable too.
 */
class CertificateResponseData  (
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("startDate") val startDate: String,
        @field:SerializedName("endDate") val endDate: String?,
        @field:SerializedName("notExpire") val notExpire: Boolean,
        @field:SerializedName("code") val code: String?,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("url") val url: String?,
        @field:SerializedName("courseIds") val courseIds: Array<Long>,
        @field:SerializedName("photoUrl") val photoUrl: String?,
        @field:SerializedName("institution") val institution : InstitutionResponse
        ): Serializable
