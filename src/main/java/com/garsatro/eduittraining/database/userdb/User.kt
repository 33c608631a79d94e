package com.garsatro.eduittraining.database.userdb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 1, so Users built without an id share one row, and a REPLACE insert overwrites
 * it.
 */
@Entity(tableName = "user_table")
data class User(
    @PrimaryKey var id: Long = 1L,
    var idUser: Long = 0,
    var roleUser: Int = 1,
    var serverId: Long = -1L,

    var email: String? = null,
    var imageName: String? = null,
    var imageUrlServer: String? = null,
    var name: String? = null,
    var surname: String? = null,
    var dateOfBirthday: String? = null,
    var language: String = "eng",
    var countryCode: String? = null,
    var last_edit: Long = 0,
    var avatarChange: Boolean = false,
    var isPublic: Boolean = false
)
