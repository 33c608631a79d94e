/*
 * Request body describing one work experience entry, sent as JSON through Gson with every field
 * exposed.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * endDate, specializationName and responsibilities are nullable, while the other fields must be
 * given. responsibilities defaults to null when it is omitted in Kotlin. currently is a plain flag
 * stored next to endDate.
 */
class ExperiencePostData(
    @Expose
    @SerializedName("startDate")
    val startDate: String,

    @Expose
    @SerializedName("endDate")
    val endDate: String?,

    @Expose
    @SerializedName("currently")
    val currently: Boolean,

    @Expose
    @SerializedName("specializationId")
    val specializationId: Int,

    @Expose
    @SerializedName("specializationName")
    val specializationName: String?,

    @Expose
    @SerializedName("institutionName")
    val institutionName: String,

    @Expose
    @SerializedName("responsibilities")
    val responsibilities: String? = null

)
