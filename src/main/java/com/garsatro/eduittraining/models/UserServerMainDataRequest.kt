/*
 * Carries a single exposed lastSyncDate string as a Gson payload.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserServerMainDataRequest(@Expose @SerializedName("lastSyncDate") val lastSyncDate: String)
