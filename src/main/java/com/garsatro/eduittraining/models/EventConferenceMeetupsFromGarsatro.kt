/*
 * Gson model of one event, conference or meetup that carries twenty exposed properties. It
 * implements Serializable, and md5Id derives a single hash that covers every one of those
 * properties.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.StringUtils
import java.io.Serializable
import java.security.NoSuchAlgorithmException

/**
 * All properties are non-null vals, so instances built in Kotlin never change after construction.
 */
class EventConferenceMeetupsFromGarsatro(
    @Expose
    @field:SerializedName("id")
    val id: Int,

    @Expose
    @field:SerializedName("name")
    val name: String,

    @Expose
    @field:SerializedName("niceName")
    val niceName: String,

    @Expose
    @field:SerializedName("type")
    val type: Int,

    @Expose
    @field:SerializedName("image")
    val image: String,

    @Expose
    @field:SerializedName("imageAlt")
    val imageAlt: String,

    @Expose
    @field:SerializedName("content")
    val content: String,

    @Expose
    @field:SerializedName("startDate")
    val startDate: String,

    @Expose
    @field:SerializedName("endDate")
    val endDate: String,

    @Expose
    @field:SerializedName("startTime")
    val startTime: String,

    @Expose
    @field:SerializedName("endTime")
    val endTime: String,

    @Expose
    @field:SerializedName("city")
    val city: String,

    @Expose
    @field:SerializedName("country")
    val country: String,

    @Expose
    @field:SerializedName("address")
    val address: String,

    @Expose
    @field:SerializedName("actionButton")
    val actionButton: Boolean,

    @Expose
    @field:SerializedName("actionName")
    val actionName: String,

    @Expose
    @field:SerializedName("actionUrl")
    val actionUrl: String,

    @Expose
    @field:SerializedName("online")
    val online: Boolean,

    @Expose
    @field:SerializedName("url")
    val url: String,

    @Expose
    @field:SerializedName("imageUrl")
    val imageUrl: String
) : Serializable {

    // Builds one string from all twenty properties, in declaration order with no separators, then
    // hashes it with StringUtils().md5. For example, id 5 followed by name "Expo" starts the input
    // "5Expo", and Booleans add "true" or "false". A change to any property therefore changes the
    // input. @Throws lets Java callers see the checked NoSuchAlgorithmException.
    @Throws(NoSuchAlgorithmException::class)
    fun md5Id() = StringUtils().md5(
        "$id$name$niceName$type$image$imageAlt$content$startDate$endDate$startTime" +
                "$endTime$city$country$address$actionButton$actionName$actionUrl$online$url$imageUrl"
    )
}
