/*
 * Request body with one mutable data string, sent under "data" and empty by default.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class MailActivateRequest(
    @SerializedName("data")
    var data: String = ""
)
