/*
 * Gson model of a user's profile. Name and surname are required. Birth date, country and every
 * section list (educations through speeches) default to null, and a missing JSON key also leaves
 * them null. The lists hold entity types from the user database package. Implementing Serializable
 * allows Java serialization of a User, which also requires every list element type to be
 * serializable.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.database.userdb.Speech
import java.io.Serializable

/**
 * dateOfBirthday holds the raw string from the date_of_birthday key, and no date format is checked
 * here.
 */
class User(
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("surname")
        val surname: String,
        @Expose
        @SerializedName("date_of_birthday")
        val dateOfBirthday: String? = null,
        @Expose
        @SerializedName("country")
        val country: String? = null,
        @Expose
        @SerializedName("educations")
        val educations: List<Education>? = null,
        @Expose
        @SerializedName("experiences")
        val experiences: List<Experience>? = null,
        @Expose
        @SerializedName("courses")
        val courses: List<Course>? = null,
        @Expose
        @SerializedName("certificates")
        val certificates: List<Certificate>? = null,
        @Expose
        @SerializedName("publications")
        val publications: List<Publication>? = null,
        @Expose
        @SerializedName("pages")
        val pages: List<Page>? = null,
        @Expose
        @SerializedName("speeches")
        val speeches: List<Speech>? = null
) : Serializable
