/*
 * Describes a course to send to the server: id, date range, a currently flag, name, optional
 * agenda and coach names, and the institution as a plain name.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike CourseResponseData, the id is an Int, the institution is a String under the key
 * institutionName, and there are no certificate ids.
 */
class CoursePostData(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("startDate") val startDate: String,
    @Expose @SerializedName("endDate") val endDate: String?,
    @Expose @SerializedName("currently") val currently: Boolean,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("agenda") val agenda: String?,
    @Expose @SerializedName("coachFirstName") val coachFirstName: String?,
    @Expose @SerializedName("coachLastName") val coachLastName: String?,
    @Expose @SerializedName("institutionName") val institution : String
)
