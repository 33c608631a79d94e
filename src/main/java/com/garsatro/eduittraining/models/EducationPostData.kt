/*
 * Education entry sent through Gson, with every field marked @Expose. It holds a level, a start
 * date and an optional end date as strings, a currently flag and a specialization. The institution
 * property is written under the JSON key institutionName.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EducationPostData(
    @Expose
    @SerializedName("level")
    val level: Int,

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
    @SerializedName("specialization")
    val specialization: String,

    @Expose
    @SerializedName("institutionName")
    val institution: String
)
