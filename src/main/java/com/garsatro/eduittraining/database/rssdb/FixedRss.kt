package com.garsatro.eduittraining.database.rssdb

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * imageId and nameInDB live in columns image_source_id and name_db, so raw SQL must use those
 * names.
 */
@Entity(tableName = "fixed_rss")
data class FixedRss(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "name_db") @Nullable var nameInDB: String? = null,
    @ColumnInfo(name = "shoving") var shoving: Boolean = true,
    @ColumnInfo(name = "image_source_id") val imageId: Int,
)
