/*
 * Room data access for notification rows, with no user filter, so every read and bulk delete
 * covers the whole table. Rows can be removed by id, by event, or by event and type together.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface NotificationDao {
    @Query("SELECT * FROM notification")
    fun getAllNotifications(): LiveData<List<Notification>>

    @Query("SELECT * FROM notification")
    fun getAllNotLiveNotifications(): List<Notification>

    @Query("SELECT * FROM notification WHERE id = :id")
    fun getNotification(id: Long): LiveData<Notification>

    @Query("SELECT * FROM notification WHERE id = :id")
    fun getNotLiveNotification(id: Long): Notification

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: Notification): Long

    @Update()
    fun update(notification: Notification)

    @Delete()
    fun delete(notification: Notification)

    @Query("DELETE FROM notification")
    fun deleteAll()

    @Query("DELETE FROM notification WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Removes every notification of one event, whatever its type.
     */
    @Query("DELETE FROM notification WHERE event_id = :event_id")
    fun deleteByEventId(event_id: Long)

    /**
     * Deletes all rows that match both the event and the type. Calling it before an insert leaves
     * only the new row for that pair.
     */
    @Query("DELETE FROM notification WHERE type_of_notification = :type_of_notification AND event_id = :event_id")
    fun deleteDuplicateNotifications(event_id: Long, type_of_notification: Int)
}
