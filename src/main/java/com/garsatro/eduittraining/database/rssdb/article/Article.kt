package com.garsatro.eduittraining.database.rssdb.article

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded RSS entry, table article as RssDb's MIGRATION_2_3 creates it. filter is the id
 * of the feed filter the entry came from, pubDate is "dd-MM-yyyy" and imageName the stored image
 * file's id; name is filled with the filter's name when shown.
 */
@Entity(tableName = "article")
data class Article(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var filter: Long? = null,
    var guid: String? = null,
    var title: String? = null,
    var author: String? = null,
    var link: String? = null,
    var pubDate: String? = null,
    var description: String? = null,
    var content: String? = null,
    var image: String? = null,
    var audio: String? = null,
    var video: String? = null,
    var sourceName: String? = null,
    var sourceUrl: String? = null,
    var name: String? = null,
    var imageName: String? = null
)
