package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface EducationDao {
    @Query("SELECT * FROM Education WHERE idUser = :userId")
    fun getAllEducationsNotDelete(userId: Long): LiveData<List<Education>>

    @Query("SELECT * FROM Education WHERE idUser = :userId")
    fun getAllEducations(userId: Long): LiveData<List<Education>>

    /**
     * Plain list for background callers. Rows with isDelete set are left out, so soft-deleted
     * entries stay stored but are not returned.
     */
    @Query("SELECT * FROM Education WHERE idUser = :userId AND isDelete = 0")
    fun getAllEducationsNotLive(userId: Long): List<Education>

    @Query("SELECT * FROM Education WHERE id = :id")
    fun getEducationById(id: Int): LiveData<Education>

    @Insert()
    fun insert(education: Education): Long

    @Update()
    fun update(education: Education)

    @Delete()
    fun delete(education: Education)

    @Delete
    fun deleteItems(educations: List<Education>)

    @Query("DELETE FROM Education")
    fun deleteAll()

    @Query("DELETE FROM Education WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Clears only one user's rows. The no-argument deleteAll empties the table for every user.
     */
    @Query("DELETE FROM Education WHERE idUser = :userId")
    fun deleteAll(userId: Long)
}
