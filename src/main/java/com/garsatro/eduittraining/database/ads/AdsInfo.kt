package com.garsatro.eduittraining.database.ads

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Plain class, so equality is identity. The key is stored as local_id, and the other columns keep
 * their property names.
 */
@Entity(tableName = "ads_info")
class AdsInfo(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "local_id")
        var id: Long = 0L,

        @NonNull
        var idServer: Long,

        @NonNull
        var type: Long,

        @NonNull
        var image: String,

        var webUrl: String?,

        var androidUrl: String?,

        var startDate: Long?,

        var endDate: Long?,

        var imageName: String?,

        var active: Boolean = false,

        var language: String? = null
)
