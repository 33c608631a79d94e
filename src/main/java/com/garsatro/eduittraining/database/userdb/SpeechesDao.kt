package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SpeechesDao {
    /**
     * Returns the rowid Room generated for the new row.
     */
    @Insert
    fun insert(speech: Speech) : Long

    @Update
    fun update(speech: Speech)

    @Delete
    fun delete(speech: Speech)

    @Query("DELETE FROM speech_table WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM speech_table")
    fun deleteAll()

    /**
     * Removes this user's rows outright, including ones only flagged isDelete.
     */
    @Query("DELETE FROM speech_table WHERE idUser = :userId")
    fun deleteAll(userId: Long)

    @Query("SELECT * FROM speech_table WHERE idUser = :userId")
    fun getAllSpeeches(userId: Long): LiveData<List<Speech>>

    @Query("SELECT * FROM speech_table WHERE idUser = :userId AND isDelete = 0")
    fun getAllSpeechesNotDelete(userId: Long): LiveData<List<Speech>>

    /**
     * Blocking twin of getAllSpeechesNotDelete with the same filter; call it off the main thread.
     */
    @Query("SELECT * FROM speech_table WHERE idUser = :userId AND isDelete = 0")
    fun getAllSpeechesNotLive(userId: Long): List<Speech>

    @Query("SELECT * FROM speech_table WHERE id = :id")
    fun getLiveSpeech(id: Long): LiveData<Speech>
}
