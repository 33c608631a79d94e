package com.garsatro.eduittraining.database.rssdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table rss_filter as MIGRATION_2_3 creates it (id_user added by MIGRATION_3_4).
 */
@Entity(tableName = "rss_filter")
data class RssFilter(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,
    @ColumnInfo(name = "rss_id") val rss_id: Long,
    @ColumnInfo(name = "shoving") val shoving: Boolean = true,
    @ColumnInfo(name = "rss_filter_editable") val rss_filter_editable: Boolean = false,
)
