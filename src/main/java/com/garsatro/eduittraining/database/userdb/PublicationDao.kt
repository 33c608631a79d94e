package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PublicationDao {
    /**
     * Returns the rowid Room generated for the new row; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(publication: Publication) : Long

    @Update
    fun update(publication: Publication)

    @Delete
    fun delete(publication: Publication)

    @Query("DELETE FROM publication WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM publication")
    fun deleteAll()

    /**
     * Removes this user's rows outright, flagged or not.
     */
    @Query("DELETE FROM publication WHERE id_user = :userId")
    fun deleteAll(userId: Long)

    @Query("SELECT * FROM publication WHERE id_user = :userId")
    fun getAllPublications(userId: Long): LiveData<List<Publication>>

    @Query("SELECT * FROM publication WHERE id_user = :userId AND is_delete = 0")
    fun getAllPublicationsNotDelete(userId: Long): LiveData<List<Publication>>

    /**
     * Unlike getAllPublicationsNotDelete, this takes no userId and returns the rows of every user,
     * soft-deleted ones included so the sync can send their deletes. It blocks the calling thread.
     */
    @Query("SELECT * FROM publication")
    fun getAllPublicationsNotLive(): List<Publication>

    @Query("SELECT * FROM publication WHERE id = :id")
    fun getLivePublication(id: Long): LiveData<Publication>
}
