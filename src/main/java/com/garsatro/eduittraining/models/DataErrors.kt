/*
 * Gson model of an error payload: optional arrays of form-level errors and of field-level errors.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class DataErrors(
    @SerializedName("formErrors")
    val formErrors: Array<FormError>? = null,
    @SerializedName("fieldErrors")
    val fieldErrors: Array<FieldError>? = null
)
