/*
 * Describes a job offer read with Gson, with one constructor property per JSON field of the same
 * name. Every property carries @Expose, so a Gson instance that excludes unexposed fields still
 * fills all of them. Only contactContent is declared nullable, and contactType is an integer code
 * whose meanings are not defined here.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobOffersGarsatro (@Expose @SerializedName(value = "id") val id: Int,
                         @Expose @SerializedName(value = "promoted") val promoted: Boolean,
                         @Expose @SerializedName(value = "image") val image: String,
                         @Expose @SerializedName(value = "imageAlt") val imageAlt: String,
                         @Expose @SerializedName(value = "niceName") val niceName: String,
                         @Expose @SerializedName(value = "place") val place: String,
                         @Expose @SerializedName(value = "title") val title: String,
                         @Expose @SerializedName(value = "content") val content: String,
                         @Expose @SerializedName(value = "contactType") val contactType: Int,
                         @Expose @SerializedName(value = "contactContent") val contactContent: String?,
                         @Expose @SerializedName(value = "imageUrl") val imageUrl: String,
                         @Expose @SerializedName(value = "url") val url: String
)
