/*
 * Room entity for notification rows, each linked to an event through eventId and carrying a type
 * code, times and string payloads.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * eventId has no foreign key here, so rows stay after their event is gone unless
 * NotificationDao.deleteByEventId removes them.
 */
@Entity(tableName = "notification")
data class Notification(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(name = "event_id")
    var eventId: Long,

    @ColumnInfo(name = "date")
    var date: Long,

    @ColumnInfo(name = "is_show")
    var isShow: Boolean = false,

    @ColumnInfo(name = "object_from_notification")
    var objectFromNotification: String,

    @ColumnInfo(name = "additional_object")
    var additionalObject: String? = null,

    @ColumnInfo(name = "last_edit")
    var lastEdit: Long,

    @ColumnInfo(name = "type_of_notification")
    var typeOfNotification: Int,

    @ColumnInfo(name = "last_show")
    var lastShow: Long,

    @ColumnInfo(name = "is_special_notification")
    var isSpecialNotification: Boolean = false
): Serializable {
    /**
     * These values are stored in type_of_notification.
     * NotificationDao.deleteDuplicateNotifications matches them together with event_id to clear
     * one kind of notification for one event.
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
