package com.garsatro.eduittraining.database.tcdb.exam_history

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * lastChangeTime holds Unix seconds, such as 1700000000, not milliseconds; idServer defaults to
 * -1.
 */
@Entity(tableName = "HistoryExams")
data class ExamHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var idUser: Long = 0,
    var idServer: Long = -1,
    val examNiceName: String? = null,
    var sourceId: String? = null,
    var source: Int = 1,
    val date: String,
    val result: String,
    val isPassed: Boolean,
    val isDeleted: Boolean = false,
    var lastChangeTime: Long = System.currentTimeMillis() / 1000
)
