/*
 * Type parameter of AddOrChangeSpeechResponse, holding a Long from "id".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class AddSpeechDataResponse constructor(
    @field:SerializedName("id")
    val id: Long
)
