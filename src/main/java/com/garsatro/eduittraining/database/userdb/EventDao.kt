/*
 * Room data access for event rows owned by a user through id_user, with live and plain variants of
 * the same reads. Every list query except the by-type one orders by date_of_event with the newest
 * first. Soft deletion uses the is_delete flag, which only getAllEventsNotDelete filters out; the
 * delete methods remove rows outright.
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
interface EventDao {
    /**
     * Newest first by date_of_event. As LiveData it re-emits whenever the Event table changes.
     */
    @Query("SELECT * FROM event WHERE id_user = :userId AND is_delete = 0 ORDER BY date_of_event DESC")
    fun getAllEventsNotDelete(userId: Long): LiveData<List<Event>>

    @Query("SELECT * FROM event WHERE id_user = :userId ORDER BY date_of_event DESC")
    fun getAllEventsNotLive(userId: Long): List<Event>

    @Query("SELECT * FROM event WHERE id_user = :userId ORDER BY date_of_event DESC")
    fun getAllEvents(userId: Long): LiveData<List<Event>>

    /**
     * Returns an empty list, never null, when nothing matches. Soft-deleted events are included,
     * so the sync can send their deletes.
     */
    @Query("SELECT * FROM event WHERE type_of_event = :type AND id_user = :userId")
    fun getAllEventsByTypeNotLive(type: Int, userId: Long): List<Event>

    @Query("SELECT * FROM event where id = :id")
    fun getEventById(id: Long): LiveData<Event>

    /**
     * Runs the same query as getEventById but returns the row directly, for callers that do not
     * observe it.
     */
    @Query("SELECT * FROM event where id = :id")
    fun getNotLiveEventById(id: Long): Event

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: Event): Long

    @Update()
    fun update(event: Event)

    @Delete()
    fun delete(event: Event)

    @Delete
    fun deleteItems(event: List<Event>)

    @Query("DELETE FROM event WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Removes events of this type for all users, because id_user is not part of the condition.
     */
    @Query("DELETE FROM event WHERE type_of_event = :type")
    fun deleteEventsByType(type: Int)

    /**
     * Clears the whole table for every user; the overload below limits the delete to one userId.
     */
    @Query("DELETE FROM event")
    fun deleteAll()

    @Query("DELETE FROM event WHERE id_user = :userId")
    fun deleteAll(userId: Long)
}
