package com.garsatro.eduittraining.database.ranking

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The JSON "id" fills idUser, while the key id is generated locally. top separates the top list,
 * and number gives the row order.
 */
@Entity(tableName = "rankingTable")
data class RankingPerson (
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    @SerializedName("points") val points: Int,
    @SerializedName("id") val idUser: Long?,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("country") val country: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("number") val number: Int,
    @SerializedName("top") val top: Boolean = false
)
