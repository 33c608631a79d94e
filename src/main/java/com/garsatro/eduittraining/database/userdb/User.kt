/*
 * Defines the Room row for table user, which UserDao reads and deletes by id_user rather than by
 * the primary key id. Every field is mutable and has a default.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(
    @PrimaryKey var id: Long = 1L,
    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,
    @ColumnInfo(name = "role_user")
    var roleUser: Int = 1,
    var serverId: Long = -1L,

    var email: String? = null,
    @ColumnInfo(name = "image_name")
    var imageName: String? = null,
    @ColumnInfo(name = "image_url_server")
    var imageUrlServer: String? = null,
    var name: String? = null,
    var surname: String? = null,
    @ColumnInfo(name = "date_of_birthday")
    var dateOfBirthday: String? = null,
    var language: String = "eng",
    @ColumnInfo(name = "country_code")
    var countryCode: String? = null,
    var last_edit: Long = 0,
    @ColumnInfo(name = "avatar_change")
    var avatarChange: Boolean = false,
    @ColumnInfo(name = "is_public_profile")
    var isPublic: Boolean = false
)
