/*
 * Room entity for one ranking row, filled from JSON by Gson; the server's "id" lands in idUser
 * (column user_id), while id is a local key generated on insert. top is stored as 0 or 1, which
 * RankingPersonDao filters on.
 */
package com.garsatro.eduittraining.database.ranking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "ranking_person")
data class RankingPerson (
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    @SerializedName("points") val points: Int,
    @SerializedName("id") @ColumnInfo(name = "user_id") val idUser: Long?,
    @SerializedName("firstName") @ColumnInfo(name = "first_name") val firstName: String,
    @SerializedName("lastName") @ColumnInfo(name = "last_name") val lastName: String,
    @SerializedName("country") val country: String? = null,
    @SerializedName("avatarUrl") @ColumnInfo(name = "avatar_url") val avatarUrl: String? = null,
    @SerializedName("number") val number: Int,
    @SerializedName("top") val top: Boolean = false
)
