/*
 * Publication with id, name, ebook and description; it is Serializable, and its fields are only
 * Long, String and Boolean, so Java serialization can write it, for example into a Bundle.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PublicationResponseData(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String,
        @SerializedName("ebook")
        val ebook: Boolean,
        @SerializedName("description")
        val description: String

) : Serializable
