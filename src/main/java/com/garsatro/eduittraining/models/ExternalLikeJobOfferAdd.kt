/*
 * Holds a single string, read and written under the JSON key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ExternalLikeJobOfferAdd (
        @SerializedName("data")
        val data: String
)
