package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CourseDao {

    /**
     * Only the given user's rows that are not flagged isDelete are listed.
     */
    @Query("SELECT * FROM course AS c WHERE c.idUser=:userId and c.isDelete=0 ORDER BY dateStart DESC ")
    fun getAllCourses(userId: Long): LiveData<List<Course>>

    @Query("SELECT * FROM course AS c WHERE c.idUser=:userId and c.isDelete=0 ORDER BY dateStart DESC ")
    fun getAllCoursesNotLive(userId: Long): List<Course>

    @Query("SELECT * FROM course AS c WHERE c.idUser=:userId and  c.isDelete=0 ORDER BY dateStart DESC ")
    fun getAllCoursesNotDelete(userId: Long): LiveData<List<Course>>

    @Query("SELECT * FROM course WHERE id=:id")
    fun getCourseById(id: Int): LiveData<Course>

    @Insert
    fun insert(course: Course): Long

    @Delete
    fun delete(course: Course)

    /**
     * This removes rows outright, unlike the isDelete flag that the list queries filter on.
     */
    @Query("DELETE FROM course WHERE idUser=:userId")
    fun deleteAll(userId: Long)

    /**
     * This clears the courses of every user, not just one.
     */
    @Query("DELETE FROM course")
    fun deleteAll()

    @Update
    fun update(course: Certificate)

    /**
     * Finds the user's course that owns this certificate. It emits null when there is no match.
     */
    @Query("SELECT * FROM course WHERE  EXISTS (SELECT certificate.idCourse FROM certificate  WHERE certificate.idCourse = course.id AND certificate.id=:certificateID) and idUser=:userId ORDER BY dateStart DESC")
    fun getCourseWithCertificate(certificateID: Long, userId: Long): LiveData<Course>

    @Query("DELETE FROM course WHERE id=:id")
    fun deleteById(id: Long)

    @Delete
    fun deleteItems(course: List<Course>)
}
