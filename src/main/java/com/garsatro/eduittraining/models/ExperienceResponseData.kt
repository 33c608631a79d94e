/*
 * Describes one experience entry mapped by Gson from JSON, with optional endDate and
 * responsibilities and a nested InstitutionResponse.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * specialization reads the JSON key specializationName, not specialization; Java serialization of
 * an instance also needs InstitutionResponse to be Serializable.
 */
class ExperienceResponseData(@field:SerializedName("id") val id: Long, @field:SerializedName("startDate") val startDate: String,
                             @field:SerializedName("endDate") val endDate: String? = null, @field:SerializedName("specializationId") val specializationId: Int,
                             @field:SerializedName("specializationName") val specialization: String, @field:SerializedName("responsibilities") val responsibilities: String? = null,
                             @field:SerializedName("institution") val institution: InstitutionResponse) : Serializable {

}
