/*
 * Gson model holding a numeric status, with companion constants naming the values 1, 2 and 3 as
 * pending, rejected and completed.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class DataResponse(
    @SerializedName("status")
    val status: Int,
) {
    companion object {
        const val STATUS_PENDING = 1
        const val STATUS_REJECTED = 2
        const val STATUS_COMPLETED = 3
    }

}
