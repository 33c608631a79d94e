/*
 * Room queries for one user's estimates. Both readers return rows with is_delete 0, highest id
 * first, one as LiveData and one as a plain list. deleteAll and delete(id) remove rows outright,
 * and deleteAll also removes the user's soft-deleted rows.
 */
package com.garsatro.eduittraining.database.estimatedb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface EstimateDao {
    @Query("SELECT * FROM estimate_info WHERE is_delete = 0 AND user_id = :userId ORDER BY id DESC")
    fun getAllEstimates(userId: Long): LiveData<List<EstimationInfo>>

    @Query("SELECT * FROM estimate_info WHERE is_delete = 0 AND user_id = :userId ORDER BY id DESC")
    fun getAllNotLiveEstimates(userId: Long): List<EstimationInfo>

    @Query("DELETE FROM estimate_info WHERE user_id = :userId")
    fun deleteAll(userId: Long)

    /**
     * REPLACE overwrites any row with the same id. The returned Long is the row id of the stored
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(estimationInfo: EstimationInfo): Long

    // Soft delete: stores the entity with its isDelete flag set.
    @Update
    fun delete(estimationInfo: EstimationInfo)

    @Query("DELETE FROM estimate_info WHERE id = :id")
    fun delete(id: Long)

}
