package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface EventDao {
    /**
     * Newest first by dateStart. As LiveData it re-emits whenever the Event table changes.
     */
    @Query("SELECT * FROM Event WHERE idUser = :userId AND isDelete = 0 ORDER BY dateStart DESC")
    fun getAllEventsNotDelete(userId: Long): LiveData<List<Event>>

    @Query("SELECT * FROM Event WHERE idUser = :userId AND isDelete = 0 ORDER BY dateStart DESC")
    fun getAllEventsNotLive(userId: Long): List<Event>

    @Query("SELECT * FROM Event WHERE idUser = :userId ORDER BY dateStart DESC")
    fun getAllEvents(userId: Long): LiveData<List<Event>>

    /**
     * Returns an empty list, never null, when nothing matches.
     */
    @Query("SELECT * FROM Event WHERE isDelete = 0 AND typeOfEvent = :type AND idUser = :userId")
    fun getAllEventsByTypeNotLive(type: Int, userId: Long): List<Event>

    @Query("SELECT * FROM Event where id = :id")
    fun getEventById(id: Long): LiveData<Event>

    /**
     * Blocking lookup on the calling thread. By default Room rejects such calls on the main
     * thread.
     */
    @Query("SELECT * FROM Event where id = :id")
    fun getNotLiveEventById(id: Long): Event

    @Insert()
    fun insert(event: Event): Long

    @Update()
    fun update(event: Event)

    @Delete()
    fun delete(event: Event)

    @Delete
    fun deleteItems(event: List<Event>)

    @Query("DELETE FROM Event WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * No idUser filter, so events of this type are removed for all users.
     */
    @Query("DELETE FROM Event WHERE typeOfEvent = :type")
    fun deleteEventsByType(type: Int)

    @Query("DELETE FROM Event")
    fun deleteAll()

    @Query("DELETE FROM Event WHERE idUser = :userId")
    fun deleteAll(userId: Long)
}
