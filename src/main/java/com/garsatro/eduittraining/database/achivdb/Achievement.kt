package com.garsatro.eduittraining.database.achivdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.network.EndPoints

/**
 * idServer defaults to -1 rather than 0, so a row with no server id can be told apart from a real
 * one. lastChangeTime is epoch milliseconds divided by 1000, giving whole seconds taken when the
 * object is built.
 */
@Entity(tableName = EndPoints.ACHIVEMENTS_NC_TABLE)
data class Achievement(
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0L,

        @ColumnInfo(name = "id_user")
        var idUser: Long = 0L,

        @SerializedName("id_server")
        @ColumnInfo(name = "id_server")
        var idServer: Long = -1L,

        @SerializedName("badge_id")
        @ColumnInfo(name = "badge_id")
        var badgeId: Long,

        @SerializedName("data")
        @Expose
        var data: String? = null,

        @Expose
        var  date: String? = null,

        @Expose
        var points: Double = 0.0,

        @Expose
        @ColumnInfo(name = "is_new")
        var isNew: Boolean = false,

        @Expose
        @ColumnInfo(name = "is_change")
        var isChange: Boolean = false,

        @Expose
        @ColumnInfo(name = "is_delete")
        var isDelete: Boolean = false,

        @Expose
        @ColumnInfo(name = "last_change_time")
        var lastChangeTime: Long = System.currentTimeMillis() / 1000
)
