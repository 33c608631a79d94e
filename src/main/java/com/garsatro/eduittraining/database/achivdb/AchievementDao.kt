/*
 * Declares Room queries on the achievement table, almost all of them scoped by id_user so each
 * user's rows stay separate. Reads come in two forms: a LiveData form and a blocking form that
 * returns a plain list.
 */
package com.garsatro.eduittraining.database.achivdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garsatro.eduittraining.network.EndPoints

@Dao
interface AchievementDao {
    /**
     * With REPLACE, an Achievement whose id already exists overwrites that row. An id of 0 lets
     * Room generate a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(achievementInfo: Achievement)

    @Update
    fun update(achievementInfo: Achievement)

    @Delete
    fun delete(achievementInfo: Achievement)

    @Query("DELETE FROM ${EndPoints.ACHIVEMENTS_NC_TABLE}")
    fun deleteAll()

    /**
     * This overload clears only one user's rows, while deleteAll() with no argument clears the
     * whole table.
     */
    @Query("DELETE FROM ${EndPoints.ACHIVEMENTS_NC_TABLE} WHERE id_user = :userId")
    fun deleteAll(userId: Long)

    @Query("DELETE FROM ${EndPoints.ACHIVEMENTS_NC_TABLE} WHERE id = :id")
    fun deleteById(id: Long)

    @Delete
    fun deleteItems(achievementsInfo: List<Achievement>)

    @Query("SELECT * FROM ${EndPoints.ACHIVEMENTS_NC_TABLE} WHERE id_user = :userId ORDER BY id ASC")
    fun getAllAchievements(userId: Long): LiveData<List<Achievement>>

    /**
     * This is a blocking call, so Room rejects it on the main thread unless the database allows
     * that.
     */
    @Query("SELECT * FROM ${EndPoints.ACHIVEMENTS_NC_TABLE} WHERE id_user = :userId ORDER BY id ASC")
    fun getAllNotLiveAchievements(userId: Long): List<Achievement>

    /**
     * If several rows match the badge for this user, only the first one is returned, which is the
     * one with the lowest id.
     */
    @Query("SELECT * FROM ${EndPoints.ACHIVEMENTS_NC_TABLE} WHERE badge_id = :id AND id_user = :userId ORDER BY id ASC")
    fun getAchievement(id: Int, userId: Long): Achievement

}
