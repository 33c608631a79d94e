/*
 * Wraps a single non-null Session that Gson reads from the JSON key "session".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class MITCExamResult(
    @SerializedName("session")
    val session: Session
)
