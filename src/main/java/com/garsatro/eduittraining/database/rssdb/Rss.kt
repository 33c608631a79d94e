/*
 * Defines the Room row for a user feed in rss. Gson annotations mark idServer (serialized as
 * id_server), isDelete and is_edited. RssDao maps these columns onto MixedRSS by alias, so
 * renaming a column means editing those queries too.
 */
package com.garsatro.eduittraining.database.rssdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "rss")
data class Rss(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @SerializedName("id_server")
    @Expose
    @ColumnInfo(name = "id_server") var idServer: Long = -1,
    @ColumnInfo(name = "url") var url: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "filterId") var filterId: Long,
    @ColumnInfo(name = "shoving") var shoving: Boolean = true,
    @Expose
    @ColumnInfo(name = "is_delete") var isDelete: Boolean = false,
    @Expose
    @ColumnInfo(name = "is_edited") var is_edited: Boolean = false,
)
