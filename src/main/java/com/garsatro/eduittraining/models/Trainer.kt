/*
 * Trainer profile read from JSON. Gson maps the camelCase keys niceName, firstName, lastName and
 * imageUrl onto snake_case properties.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field carries Expose, so a Gson instance limited to exposed fields still reads all seven
 * of them.
 */
class Trainer (
    @Expose
    @SerializedName("id")
    val id : Int,
    @Expose
    @SerializedName("image")
    val image : String,
    @Expose
    @SerializedName("niceName")
    val nice_name : String,
    @Expose
    @SerializedName("firstName")
    val first_name : String,
    @Expose
    @SerializedName("lastName")
    val last_name : String,
    @Expose
    @SerializedName("imageUrl")
    val image_url : String,
    @Expose
    @SerializedName("url")
    val url : String,

)
