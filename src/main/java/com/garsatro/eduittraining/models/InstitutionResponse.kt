package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * An institution as the server names it, in list items and in the institutions search.
 */
class InstitutionResponse (
    @SerializedName("id")
    val id : Long,
    @SerializedName("name")
    val name: String
)
