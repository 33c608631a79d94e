/*
 * Same shape as DataErrors: optional arrays of form errors and field errors, both read by Gson.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class DataFormsError(
    @SerializedName("formErrors")
    val formErrors: Array<FormError>? = null,
    @SerializedName("fieldErrors")
    val fieldErrors: Array<FieldError>? = null
)
