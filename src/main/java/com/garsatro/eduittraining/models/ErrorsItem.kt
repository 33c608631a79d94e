package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * One error of FieldErrors.errors, by its name.
 */
class ErrorsItem(@field:SerializedName("name") val name: String)
