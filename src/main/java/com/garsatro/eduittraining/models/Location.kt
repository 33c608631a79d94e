/*
 * Id and name pair read by Gson; the JSON key for the identifier is the capitalised Id.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Location(
        @Expose @SerializedName(value = "Id") var Id: Long,
        @Expose @SerializedName(value = "name") var name: String
) {
}
