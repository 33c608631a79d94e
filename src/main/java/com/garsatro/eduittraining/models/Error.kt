package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * One error of a field (FieldError.errors), e.g. "userEmailExists" or "userBadgeExists".
 */
class Error(@field:SerializedName("name") val name: String)
