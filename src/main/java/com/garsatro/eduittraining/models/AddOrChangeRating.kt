/*
 * Request body holding one string under the JSON key "data".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddOrChangeRating constructor(
    @field:SerializedName("data") val data: String)
