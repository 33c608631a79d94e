package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PageDao {
    /**
     * Returns the rowid Room generated for the new row.
     */
    @Insert
    fun insert(page: Page) : Long

    @Update
    fun update(page: Page)

    @Delete
    fun delete(page: Page)

    @Query("DELETE FROM page_table WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM page_table")
    fun deleteAll()

    /**
     * Removes this user's rows outright, including ones only flagged isDelete.
     */
    @Query("DELETE FROM page_table WHERE idUser = :userId")
    fun deleteAll(userId: Long)

    @Query("SELECT * FROM page_table WHERE idUser = :userId")
    fun getAllPages(userId: Long): LiveData<List<Page>>

    @Query("SELECT * FROM page_table WHERE idUser = :userId AND isDelete = 0")
    fun getAllPagesNotDelete(userId: Long): LiveData<List<Page>>

    /**
     * Blocking twin of getAllPagesNotDelete with the same filter; call it off the main thread.
     */
    @Query("SELECT * FROM page_table WHERE idUser = :userId AND isDelete = 0")
    fun getAllPagesNotLive(userId: Long): List<Page>

    @Query("SELECT * FROM page_table WHERE id = :id")
    fun getLivePage(id: Long): LiveData<Page>
}
