/*
 * Unlike FieldError, field is an Array<Any>, so Gson fills it with generic values.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class FieldErrors(@field:SerializedName("field") val field: Array<Any>, @field:SerializedName("errors") val errors: Array<ErrorsItem>) {

}
