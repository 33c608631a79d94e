/*
 * Room data access for education rows, each owned by a user through id_user. The live queries
 * return lists that Room re-emits whenever the table changes, and the plain list serves background
 * work. Rows are soft-deleted through the is_delete flag, which only getAllEducationsNotDelete
 * filters out, while the delete methods remove rows outright.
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
interface EducationDao {
    @Query("SELECT * FROM education WHERE id_user = :userId AND is_delete = 0")
    fun getAllEducationsNotDelete(userId: Long): LiveData<List<Education>>

    @Query("SELECT * FROM education WHERE id_user = :userId")
    fun getAllEducations(userId: Long): LiveData<List<Education>>

    /**
     * Plain list for background callers. Soft-deleted rows are included, so the sync can send
     * their deletes.
     */
    @Query("SELECT * FROM education WHERE id_user = :userId")
    fun getAllEducationsNotLive(userId: Long): List<Education>

    @Query("SELECT * FROM education WHERE id = :id")
    fun getEducationById(id: Int): LiveData<Education>

    /**
     * With REPLACE, a row whose id already exists is removed and inserted again instead of
     * failing, and the returned Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(education: Education): Long

    @Update()
    fun update(education: Education)

    @Delete()
    fun delete(education: Education)

    @Delete
    fun deleteItems(educations: List<Education>)

    /**
     * Clears the rows of every user; the userId overload below limits this to one user.
     */
    @Query("DELETE FROM education")
    fun deleteAll()

    @Query("DELETE FROM education WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM education WHERE id_user = :userId")
    fun deleteAll(userId: Long)
}
