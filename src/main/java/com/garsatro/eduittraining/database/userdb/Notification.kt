package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * eventId has no foreign key. Rows are never removed automatically and must be cleared with
 * deleteByEventId.
 */
@Entity
data class Notification(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo
    var eventId: Long,

    @ColumnInfo
    var date: Long,

    @ColumnInfo
    var isShow: Boolean = false,

    @ColumnInfo
    var objectFromNotification: String,

    @ColumnInfo
    var additionalObject: String? = null,

    @ColumnInfo
    var lastEdit: Long,

    @ColumnInfo
    var typeOfNotification: Int,

    @ColumnInfo
    var lastShow: Long,

    @ColumnInfo
    var isSpecialNotification: Boolean = false
): Serializable {
    /**
     * These values are stored in typeOfNotification. Renumbering them changes the meaning of rows
     * already saved.
     */
    companion object {
        const val TYPE_NEW_EVENT = 1
        const val TYPE_7_DAYS = 2
        const val TYPE_5_DAYS = 3
        const val TYPE_2_DAYS_AFTER_CREATE = 4
        const val TYPE_1_DAY = 5
        const val TYPE_FINGERS_CROSSED = 6
        const val TYPE_END_EVENT = 7
    }
}
