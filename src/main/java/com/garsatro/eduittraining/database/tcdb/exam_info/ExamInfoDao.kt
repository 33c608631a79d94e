/*
 * Room generates the SQL for exam_info from these declarations: reads return a full list, a single
 * nullable row or a LiveData list, and writes go through insert, update and delete.
 */
package com.garsatro.eduittraining.database.tcdb.exam_info

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ExamInfoDao {

    @Query("SELECT * FROM exam_info")
    fun getAllExamsInfo(): List<ExamInfo>

    /**
     * Emits the whole list again each time exam_info changes.
     */
    @Query("SELECT * FROM exam_info")
    fun getAllExamsInfoLiveData(): LiveData<List<ExamInfo>>

    /**
     * Looks up by the local uuid, not serverId or id, and returns null when no row matches.
     */
    @Query("SELECT * FROM exam_info WHERE uuid = :id")
    fun getExamInfoById(id: Long): ExamInfo?

    @Query("SELECT * FROM exam_info WHERE nice_name = :niceName")
    fun getExamInfoByNiceName(niceName: String): ExamInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(examInfo: ExamInfo)

    /**
     * An entity left at uuid 0 gets a new generated key, while a matching uuid makes the old row
     * be deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(examInfo: List<ExamInfo>)

    /**
     * Rows are matched by uuid, and an entity whose uuid has no row changes nothing.
     */
    @Update
    fun update(examInfo: ExamInfo)

    @Update
    fun update(examInfo: List<ExamInfo>)

    @Delete
    fun delete(examInfo: ExamInfo)

    @Delete
    fun deleteItems(examInfo: List<ExamInfo>)

    @Query("Delete FROM exam_info WHERE uuid = :id")
    fun deleteById(id: Long)

    @Query("Delete FROM exam_info")
    fun deleteAll()
}
