/*
 * Envelope for a take-product reply: data may be null and is passed to the DecryptToClass base,
 * typed for TakeProductResponseData. Gson maps the other fields.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class TakeProductResponse (
    @SerializedName("message")
    val message: String,
    data: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("changedAreas")
    val changedAreas: Array<ChangedAreas>
    ) : DecryptToClass<TakeProductResponseData>(data)
