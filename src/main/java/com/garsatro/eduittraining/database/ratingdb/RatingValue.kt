/*
 * Defines the Room row for one rating in ratings_values. Room generates the local key when id is
 * 0, and idServer defaults to -1. RatingValueDao filters and deletes on is_private, is_change and
 * related, so those column names must match its queries.
 */
package com.garsatro.eduittraining.database.ratingdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ratings_values")
class RatingValue(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1,
    var total: Double = 0.0,
    var value: Int,
    @ColumnInfo(name = "number_of_votes")
    var numberOfVotes: Int = 1,
    var related: Int,
    @ColumnInfo(name = "is_private")
    var isPrivate: Boolean, // false - public true - private
    @ColumnInfo(name = "related_id")
    var relatedId: String,
    @ColumnInfo(name = "is_change")
    var isChange: Boolean = false,
    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean = false,
)
