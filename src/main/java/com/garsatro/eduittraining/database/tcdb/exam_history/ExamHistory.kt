/*
 * Room entity for one recorded exam attempt in table exam_history. An id of 0 lets Room assign the
 * key on insert, and idServer defaults to -1. is_deleted marks rows that the DAO reads skip, and
 * lastChangeTime defaults to creation time in epoch seconds.
 */
package com.garsatro.eduittraining.database.tcdb.exam_history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exam_history")
data class ExamHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1,
    @ColumnInfo(name = "exam_nice_name")
    val examNiceName: String? = null,
    @ColumnInfo(name = "source_id")
    var sourceId: String? = null,
    var source: Int = 1,
    val date: String,
    val result: String,
    @ColumnInfo(name = "is_passed")
    val isPassed: Boolean,
    @ColumnInfo(name = "is_deleted")
    val isDeleted: Boolean = false,
    @ColumnInfo(name = "last_change_time")
    var lastChangeTime: Long = System.currentTimeMillis() / 1000
)
