/*
 * Request body carrying one string under the JSON key data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class LogRequest(
        @SerializedName(value = "data") val data: String
) {
}
