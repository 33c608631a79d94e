package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PageDao {
    /**
     * Returns the rowid Room generated for the new row; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(page: Page) : Long

    @Update
    fun update(page: Page)

    @Delete
    fun delete(page: Page)

    @Query("DELETE FROM page WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM page")
    fun deleteAll()

    /**
     * Removes this user's rows outright, including ones only flagged isDelete.
     */
    @Query("DELETE FROM page WHERE id_user = :userId")
    fun deleteAll(userId: Long)

    @Query("SELECT * FROM page WHERE id_user = :userId")
    fun getAllPages(userId: Long): LiveData<List<Page>>

    @Query("SELECT * FROM page WHERE id_user = :userId AND is_delete = 0")
    fun getAllPagesNotDelete(userId: Long): LiveData<List<Page>>

    /**
     * Blocking list of the user's pages, soft-deleted ones included so the sync can send their
     * deletes; call it off the main thread.
     */
    @Query("SELECT * FROM page WHERE id_user = :userId")
    fun getAllPagesNotLive(userId: Long): List<Page>

    @Query("SELECT * FROM page WHERE id = :id")
    fun getLivePage(id: Long): LiveData<Page>
}
