/*
 * Gson model of an error body that holds form-level errors as untyped values and a list of
 * per-field errors.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ErrorData(
    @field:SerializedName("formErrors")
    val formErrors: Array<Any>,

    @field:SerializedName("fieldErrors")
    val fieldErrors: Array<FieldErrors>
)
