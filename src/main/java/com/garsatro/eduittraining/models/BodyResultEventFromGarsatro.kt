/*
 * Gson body pairing a message with a list of event conference meetups under the JSON keys message
 * and data.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BodyResultEventFromGarsatro(
        @Expose
        @SerializedName("message")
        val message: String? = null,
        @Expose
        @SerializedName("data")
        val data: List<EventConferenceMeetupsFromGarsatro>? = null
)
