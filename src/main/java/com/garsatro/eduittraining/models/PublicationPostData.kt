/*
 * Name, ebook flag and description, each marked @Expose so Gson keeps them even when excluding
 * unannotated fields; unlike PublicationResponseData it has no id.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PublicationPostData(
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("ebook")
        @Expose
        val ebook: Boolean,
        @SerializedName("description")
        @Expose
        val description: String

)
