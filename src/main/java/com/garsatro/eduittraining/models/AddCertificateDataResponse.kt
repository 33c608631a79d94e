/*
 * Gson-mapped reply carrying the record id, institution id, time and changed areas. Form errors,
 * field errors and photo URL are nullable and stay null when the JSON leaves them out.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddCertificateDataResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("institutionId")
    val institutionId: Long,
    @SerializedName("time")
    val time: Long,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>,
    @SerializedName("formErrors")
    val formErrors: Array<FormError>? = null,
    @SerializedName("fieldErrors")
    val fieldErrors: Array<FieldError>? = null,
    @SerializedName("photoUrl")
    val photoUrl: String? = null,
)
