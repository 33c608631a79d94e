/*
 * A Room DAO for the course table: reads filtered by user, inserts, updates and hard deletes. The
 * list queries sort dd.MM.yyyy text newest first by cutting out the year, month and day with
 * substr. A plain string comparison would sort by day first. The LiveData queries emit again when
 * the table changes.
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
interface CourseDao {

    /**
     * All the given user's rows, soft-deleted ones included; getAllCoursesNotDelete leaves those
     * out.
     */
    @Query("SELECT * FROM course AS c WHERE c.id_user=:userId ORDER BY substr(date_start, 7, 4) DESC, substr(date_start, 4, 2) DESC, substr(date_start, 1, 2) DESC ")
    fun getAllCourses(userId: Long): LiveData<List<Course>>

    /**
     * Same rows and order as getAllCourses, returned at once. Sorting "15.09.2021" against
     * "20.01.2021" compares 2021 with 2021, then 09 with 01, so the September course comes first.
     */
    @Query("SELECT * FROM course AS c WHERE c.id_user=:userId ORDER BY substr(date_start, 7, 4) DESC, substr(date_start, 4, 2) DESC, substr(date_start, 1, 2) DESC ")
    fun getAllCoursesNotLive(userId: Long): List<Course>

    /**
     * c.is_delete=0 keeps only rows whose isDelete is false.
     */
    @Query("SELECT * FROM course AS c WHERE c.id_user=:userId and  c.is_delete=0 ORDER BY substr(date_start, 7, 4) DESC, substr(date_start, 4, 2) DESC, substr(date_start, 1, 2) DESC ")
    fun getAllCoursesNotDelete(userId: Long): LiveData<List<Course>>

    /**
     * Room's LiveData emits null when no row has this id.
     */
    @Query("SELECT * FROM course WHERE id=:id")
    fun getCourseById(id: Int): LiveData<Course>

    /**
     * With REPLACE, an existing id overwrites its row. With id 0, a new row is made. The returned
     * Long is the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(course: Course): Long

    @Delete
    fun delete(course: Course)

    /**
     * Hard deletes one user's courses only. The overload without arguments below empties the whole
     * table.
     */
    @Query("DELETE FROM course WHERE id_user=:userId")
    fun deleteAll(userId: Long)

    @Query("DELETE FROM course")
    fun deleteAll()

    @Update
    fun update(course: Course)

    /**
     * Matches the user's courses linked to the certificate through certificate_of_course. A single
     * Course result keeps only the first row, which is the one with the latest start date.
     */
    @Query("SELECT * FROM course WHERE  EXISTS (SELECT certificate_of_course.course_id FROM certificate_of_course  WHERE certificate_of_course.course_id = course.id AND certificate_of_course.certificate_id=:certificateID) and id_user=:userId ORDER BY substr(date_start, 7, 4) DESC, substr(date_start, 4, 2) DESC, substr(date_start, 1, 2) DESC")
    fun getCourseWithCertificate(certificateID: Long, userId: Long): LiveData<Course>

    /**
     * Removes the row outright, unlike setting isDelete.
     */
    @Query("DELETE FROM course WHERE id=:id")
    fun deleteById(id: Long)

    /**
     * Deletes each listed course by primary key. An empty list deletes nothing.
     */
    @Delete
    fun deleteItems(course: List<Course>)
}
