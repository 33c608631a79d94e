package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface NotificationDao {
    /**
     * Covers all events. Re-emits whenever the Notification table changes.
     */
    @Query("SELECT * FROM Notification")
    fun getAllNotifications(): LiveData<List<Notification>>

    @Query("SELECT * FROM Notification")
    fun getAllNotLiveNotifications(): List<Notification>

    @Query("SELECT * FROM Notification WHERE id = :id")
    fun getNotification(id: Long): LiveData<Notification>

    @Query("SELECT * FROM Notification WHERE id = :id")
    fun getNotLiveNotification(id: Long): Notification

    /**
     * Returns the generated id.
     */
    @Insert()
    fun insert(notification: Notification): Long

    @Update()
    fun update(notification: Notification)

    @Delete()
    fun delete(notification: Notification)

    @Query("DELETE FROM Notification")
    fun deleteAll()

    @Query("DELETE FROM Notification WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM Notification WHERE eventId = :event_id")
    fun deleteByEventId(event_id: Long)

    /**
     * Deletes every row that matches both the type and the event, the one to keep included. If a
     * notification is still wanted, insert it again afterwards.
     */
    @Query("DELETE FROM Notification WHERE typeOfNotification = :type_of_notification AND eventId = :event_id")
    fun deleteDuplicateNotifications(event_id: Long, type_of_notification: Int)
}
