/*
 * Pairs one field name with the array of its errors.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class FieldError(@field:SerializedName("field") val field: String, @field:SerializedName("errors") val errors: Array<Error>) {

}
