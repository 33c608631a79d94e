package com.garsatro.eduittraining.database.rssdb

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Columns keep the property names (nameInDB, imageId), as MIGRATION_2_3 creates them.
 */
@Entity(tableName = "fixed_rss")
data class FixedRss(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "nameInDB") @Nullable var nameInDB: String? = null,
    @ColumnInfo(name = "shoving") var shoving: Boolean = true,
    @ColumnInfo(name = "imageId") val imageId: Int,
)
