/*
 * A terms or policy document from the server: its id, its name and an array of
 * TranslationsResponse entries.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class TermsPolicyResponse(
    @SerializedName("id")
    val id : Long,
    @SerializedName("name")
    val name : String,
    @SerializedName("translations")
    val translations : Array<TranslationsResponse>
)
