/*
 * Holds only the numeric id that LogResponse's data is typed to.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class LogResponseData(
        @SerializedName(value = "id") val id: Long
) {
}
