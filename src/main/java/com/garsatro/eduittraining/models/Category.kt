/*
 * Gson model for a category with id, name, nice name and url.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON key niceName maps to the nice_name property.
 */
class Category(
        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("niceName")
        val nice_name: String,
        @Expose
        @SerializedName("url")
        val url: String
)
