/*
 * Room access to exam_history, where every read filters on is_deleted = 0 while the delete queries
 * remove rows outright. Results come as plain values for synchronous calls or as LiveData that
 * re-emits when the table changes. getExamsHistoryWithExam joins exam_info to attach exam names.
 * insert returns the row id, which callers can keep to fetch or update the same row later.
 */
package com.garsatro.eduittraining.database.tcdb.exam_history

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garsatro.eduittraining.models.ExamHistoryExamInfo

@Dao
interface ExamHistoryDao {
    /**
     * Same filter as getHistoryForExamByIDLiveData, evaluated once instead of observed. niceName
     * is compared against exam_nice_name.
     */
    @Query(
        "SELECT * FROM exam_history " +
                "WHERE id_user = :userId" +
                " AND exam_nice_name = :niceName" +
                " AND is_deleted = 0"
    )
    fun getHistoryForExam(
        niceName: String,
        userId: Long): List<ExamHistory>

    @Query(
        "SELECT * FROM exam_history " +
                "WHERE id_user = :userId" +
                " AND is_deleted = 0"
    )
    fun getHistoryForExamLiveData(
        userId: Long): LiveData<List<ExamHistory>>

    @Query(
        "SELECT * FROM exam_history " +
                "WHERE id = :id" +
                " AND is_deleted = 0"
    )
    /**
     * Returns null both when no row has this id and when that row is flagged deleted.
     */
    fun getHistoryForExam(id: Long): ExamHistory?

    @Query(
        "SELECT * FROM exam_history " +
                "WHERE id_user = :userId" +
                " AND exam_nice_name = :id" +
                " AND is_deleted = 0"
    )
    fun getHistoryForExamByIDLiveData(
        id: String,
        userId: Long
    ): LiveData<List<ExamHistory>>

    @Query(
        "SELECT * FROM exam_history " +
                "WHERE id_user = :userId" +
                " AND is_deleted = 0"
    )
    fun getHistoryData(userId: Long): List<ExamHistory>

    /**
     * Each history entry with the name of its exam from exam_info (matched on the exam id);
     * examName is null when the exam is no longer stored. GROUP BY date collapses the result to
     * one row per distinct date string.
     */
    @Query(
        "SELECT " +
                "exam_history.id AS id," +
                " exam_history.id_server AS idServer," +
                " exam_history.source_id AS sourceId," +
                " exam_history.date AS date," +
                " exam_history.result AS result," +
                " exam_history.is_passed AS isPassed," +
                " exam_info.name AS examName" +
                " FROM exam_history" +
                " LEFT JOIN exam_info ON exam_history.source_id = exam_info.id" +
                " WHERE exam_history.id_user =:userId" +
                " AND exam_history.is_deleted = 0" +
                " GROUP BY exam_history.date"
    )
    fun getExamsHistoryWithExam(userId: Long): LiveData<List<ExamHistoryExamInfo>>

    /**
     * With REPLACE, an entity whose id already exists replaces the old row. With id 0, Room
     * generates a fresh key and returns it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(examHistory: ExamHistory): Long

    @Delete
    fun delete(examHistory: ExamHistory)

    @Delete
    fun deleteItems(examHistory: List<ExamHistory>)

    @Query(
        "DELETE FROM exam_history"
    )
    fun deleteAll()

    @Query(
        "DELETE FROM exam_history " +
                "WHERE id = :id"
    )
    fun delete(id: Long)

    @Update
    fun update(examHistory: ExamHistory)

    /**
     * Physically removes all of one user's rows, including those flagged deleted.
     */
    @Query("DELETE FROM exam_history " +
            "WHERE id_user = :userId")
    fun deleteAll(userId: Long)

    /**
     * Matches id_server rather than the local id, so it flags or unflags every row carrying that
     * server id for all users. Passing -1 would hit every row still holding the default idServer.
     */
    @Query("UPDATE exam_history " +
            "SET is_deleted = :isDelete " +
            "WHERE id_server = :id")
    fun changeExamHistory(id: Long, isDelete: Boolean)
    /**
     * Removes rows physically instead of setting is_deleted, so they cannot be restored by
     * changeExamHistory.
     */
    @Query(
        "DELETE FROM exam_history " +
                "WHERE exam_nice_name = :niceName" +
                " AND id_user = :userId"
    )
    fun deleteHistoryFromExam(niceName: String, userId: Long)
}
