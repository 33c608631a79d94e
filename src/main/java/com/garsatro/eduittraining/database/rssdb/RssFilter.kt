package com.garsatro.eduittraining.database.rssdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column is_delete is read into rss_filter_editable; raw SQL must use the column name.
 */
@Entity(tableName = "filter")
data class RssFilter(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,
    @ColumnInfo(name = "rss_id") val rss_id: Long,
    @ColumnInfo(name = "shoving") val shoving: Boolean = true,
    @ColumnInfo(name = "is_delete") val rss_filter_editable: Boolean = false,
)
