/*
 * Public flag, marked @Expose so Gson keeps it when only exposed fields are serialized.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditionPublicRequestData(
    @Expose
    @SerializedName("public")
    val public: Boolean
)
