package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PublicationDao {
    /**
     * Returns the rowid Room generated for the new row.
     */
    @Insert
    fun insert(publication: Publication) : Long

    @Update
    fun update(publication: Publication)

    @Delete
    fun delete(publication: Publication)

    @Query("DELETE FROM publication_table WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM publication_table")
    fun deleteAll()

    /**
     * Removes this user's rows outright, flagged or not.
     */
    @Query("DELETE FROM publication_table WHERE idUser = :userId")
    fun deleteAll(userId: Long)

    @Query("SELECT * FROM publication_table WHERE idUser = :userId")
    fun getAllPublications(userId: Long): LiveData<List<Publication>>

    @Query("SELECT * FROM publication_table WHERE idUser = :userId AND isDelete = 0")
    fun getAllPublicationsNotDelete(userId: Long): LiveData<List<Publication>>

    /**
     * Unlike getAllPublicationsNotDelete, this takes no userId and returns non-deleted rows of
     * every user. It blocks the calling thread.
     */
    @Query("SELECT * FROM publication_table WHERE isDelete = 0")
    fun getAllPublicationsNotLive(): List<Publication>

    @Query("SELECT * FROM publication_table WHERE id = :id")
    fun getLivePublication(id: Long): LiveData<Publication>
}
