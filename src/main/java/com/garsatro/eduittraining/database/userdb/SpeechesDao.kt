package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SpeechesDao {
    /**
     * Returns the rowid Room generated for the new row; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(speech: Speech) : Long

    @Update
    fun update(speech: Speech)

    @Delete
    fun delete(speech: Speech)

    @Query("DELETE FROM speech WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM speech")
    fun deleteAll()

    /**
     * Removes this user's rows outright, including ones only flagged isDelete.
     */
    @Query("DELETE FROM speech WHERE id_user = :userId")
    fun deleteAll(userId: Long)

    @Query("SELECT * FROM speech WHERE id_user = :userId")
    fun getAllSpeeches(userId: Long): LiveData<List<Speech>>

    @Query("SELECT * FROM speech WHERE id_user = :userId AND is_delete = 0")
    fun getAllSpeechesNotDelete(userId: Long): LiveData<List<Speech>>

    /**
     * Blocking list of the user's speeches, soft-deleted ones included so the sync can send their
     * deletes; call it off the main thread.
     */
    @Query("SELECT * FROM speech WHERE id_user = :userId")
    fun getAllSpeechesNotLive(userId: Long): List<Speech>

    @Query("SELECT * FROM speech WHERE id = :id")
    fun getLiveSpeech(id: Long): LiveData<Speech>
}
