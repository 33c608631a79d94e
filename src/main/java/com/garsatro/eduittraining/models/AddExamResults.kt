/*
 * Carries one string that Gson maps under the JSON key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddExamResults(@field:SerializedName("data") val data: String)
