/*
 * Room access for external events, which are not filtered by user or delete flag. Readers return
 * all rows highest id first, as LiveData or a list.
 */
package com.garsatro.eduittraining.database.event

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ExternalEventDao {

    @Query("SELECT * FROM external_event_info ORDER BY id DESC")
    fun getAllEvents(): LiveData<List<ExternalEvent>>

    @Query("SELECT * FROM external_event_info ORDER BY id DESC")
    fun getAllNotLiveEvents(): List<ExternalEvent>

    @Insert
    fun insert(eventInfo: ExternalEvent)

    @Insert
    fun insert(eventInfos: List<ExternalEvent>)

    @Update
    fun update(eventInfo: ExternalEvent)

    @Delete
    fun delete(eventInfo: ExternalEvent)

    @Delete
    fun deleteItems(eventsInfoList: List<ExternalEvent>)

    @Query("DELETE FROM external_event_info")
    fun deleteAll()

    /**
     * Matches id_server, not the local id, so every row with that server id goes. Passing -1
     * removes all events never given a server id.
     */
    @Query("DELETE FROM external_event_info WHERE id_server = :id")
    fun deleteById(id: Long)

}
