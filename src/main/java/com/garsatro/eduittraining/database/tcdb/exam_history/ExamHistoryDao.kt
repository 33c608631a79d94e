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
    @Query(
        "SELECT * FROM HistoryExams " +
                "WHERE idUser = :userId" +
                " AND examNiceName = :niceName" +
                " AND isDeleted = 0"
    )
    fun getHistoryForExam(
        niceName: String,
        userId: Long): List<ExamHistory>

    @Query(
        "SELECT * FROM HistoryExams " +
                "WHERE idUser = :userId" +
                " AND isDeleted = 0"
    )
    fun getHistoryForExamLiveData(
        userId: Long): LiveData<List<ExamHistory>>

    /**
     * Soft-deleted rows are filtered out, so an id whose row is flagged deleted finds nothing.
     */
    @Query(
        "SELECT * FROM HistoryExams " +
                "WHERE id = :id" +
                " AND isDeleted = 0"
    )
    fun getHistoryForExam(id: Long): ExamHistory

    @Query(
        "SELECT * FROM HistoryExams " +
                "WHERE idUser = :userId" +
                " AND examNiceName = :id" +
                " AND isDeleted = 0"
    )
    fun getHistoryForExamByIDLiveData(
        id: String,
        userId: Long
    ): LiveData<List<ExamHistory>>

    @Query(
        "SELECT * FROM HistoryExams " +
                "WHERE idUser = :userId" +
                " AND isDeleted = 0"
    )
    fun getHistoryData(userId: Long): List<ExamHistory>

    /**
     * The join yields one row per matching question for every history entry, and exams with no
     * Questions rows drop out. GROUP BY date collapses the result to one row per distinct date
     * string.
     */
    @Query(
        "SELECT " +
                "Questions.examNiceName," +
                " HistoryExams.date," +
                " HistoryExams.result," +
                " HistoryExams.isPassed," +
                " Questions.maxPoint" +
                " FROM HistoryExams" +
                " INNER JOIN Questions ON HistoryExams.examNiceName = Questions.examNiceName" +
                " WHERE idUser =:userId" +
                " AND HistoryExams.isDeleted = 0" +
                " GROUP BY HistoryExams.date"
    )
    fun getExamsHistoryWithExam(userId: Long): LiveData<List<ExamHistoryExamInfo>>

    /**
     * Returns the row id; REPLACE removes any existing row with the same id first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(examHistory: ExamHistory): Long

    @Delete
    fun delete(examHistory: ExamHistory)

    @Delete
    fun deleteItems(examHistory: List<ExamHistory>)

    @Query(
        "DELETE FROM HistoryExams"
    )
    fun deleteAll()

    @Query(
        "DELETE FROM HistoryExams " +
                "WHERE id = :id"
    )
    fun delete(id: Long)

    @Update
    fun update(examHistory: ExamHistory)

    /**
     * Hard delete of every row for this user, including ones only flagged deleted.
     */
    @Query("DELETE FROM HistoryExams " +
            "WHERE idUser = :userId")
    fun deleteAll(userId: Long)

    /**
     * Matches on idServer rather than the local id and only sets the soft-delete flag, so the rows
     * remain in the table.
     */
    @Query("UPDATE HistoryExams " +
            "SET isDeleted = :isDelete " +
            "WHERE idServer = :id")
    fun changeExamHistory(id: Long, isDelete: Boolean)
    @Query(
        "DELETE FROM HistoryExams " +
                "WHERE examNiceName = :niceName" +
                " AND idUser = :userId"
    )
    fun deleteHistoryFromExam(niceName: String, userId: Long)
}
