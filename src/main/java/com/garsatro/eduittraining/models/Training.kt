/*
 * Gson model of a training offer: each field maps to the JSON key in its @SerializedName, and
 * @Expose keeps it in output when Gson excludes unexposed fields.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both prices are kept as strings, so they must be parsed before any arithmetic.
 */
class Training(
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
        @SerializedName("price")
        val price: String,
        @Expose
        @SerializedName("onlinePrice")
        val online_price: String,
        @Expose
        @SerializedName("category")
        val category: Category,
        @Expose
        @SerializedName("url")
        val url: String
)
