/*
 * Wraps a single User under the exposed "user" JSON key and makes it both Serializable and a
 * Model.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.models.interfaces.Model
import java.io.Serializable

class UserServerModel (@Expose @SerializedName("user") val user: User): Serializable,
    Model {
}
