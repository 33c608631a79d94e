/*
 * Room data access for a user's experience rows, with a live list for observers and a plain list
 * for background callers. Unlike the education and event DAOs, no query here filters on is_delete,
 * so soft-deleted rows appear in both lists.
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
interface ExperienceDao {
    @Query("SELECT * FROM experience WHERE id_user = :userId")
    fun getAllExperiences(userId: Long): LiveData<List<Experience>>

    @Query("SELECT * FROM experience WHERE id_user = :userId")
    fun getAllExperiencesNotLive(userId: Long): List<Experience>

    @Query("SELECT * FROM experience WHERE id = :id")
    fun getExperienceById(id: Int): LiveData<Experience>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(experience: Experience): Long

    @Update()
    fun update(experience: Experience)

    @Delete()
    fun delete(experience: Experience)

    @Delete
    fun deleteItems(experience: List<Experience>)

    /**
     * Clears the rows of every user; the userId overload limits the delete to one user.
     */
    @Query("DELETE FROM experience")
    fun deleteAll()

    @Query("DELETE FROM experience WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM experience WHERE id_user = :userId")
    fun deleteAll(userId: Long)
}
