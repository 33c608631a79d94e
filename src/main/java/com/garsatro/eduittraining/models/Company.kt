/*
 * Company with an id and a name, both marked @Expose for Gson setups that handle only exposed
 * fields.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key is Id with a capital I.
 */
class Company(
    @Expose @SerializedName("Id") var Id: Long,
    @Expose @SerializedName("name") var name: String
) {

}
