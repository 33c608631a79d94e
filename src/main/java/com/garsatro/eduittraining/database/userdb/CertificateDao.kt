package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CertificateDao {


    /**
     * Includes rows flagged isDelete; the most recently changed come first.
     */
    @Query("SELECT * FROM certrificatestable WHERE idUser=:userId ORDER BY lastChangeTime DESC")
    fun getAllCertificates(userId: Long): LiveData<List<Certificate>>

    /**
     * Only rows not flagged isDelete.
     */
    @Query("SELECT * FROM certrificatestable WHERE idUser=:userId AND isDelete=0 ORDER BY lastChangeTime DESC")
    fun getAllCertificatesNotDelete(userId: Long): LiveData<List<Certificate>>

    /**
     * Blocking version of getAllCertificates; Room rejects it on the main thread unless
     * main-thread queries are allowed.
     */
    @Query("SELECT * FROM certrificatestable WHERE idUser=:userId ORDER BY lastChangeTime DESC")
    fun getAllCertificatesNotLive(userId: Long): List<Certificate>

    /**
     * Takes an Int although Certificate.id is a Long.
     */
    @Query("SELECT * FROM certrificatestable WHERE id=:id LIMIT 1")
    fun getCertificateById(id:Int): LiveData<Certificate>

    @Query("SELECT * FROM certrificatestable WHERE id=:id LIMIT 1")
    fun getCertificateByIdNotLive(id:Long): Certificate

    /**
     * With id 0 Room generates the key and returns the new row id; inserting an existing id
     * throws.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(certrificate: Certificate): Long

    @Update
    fun update(certrificate: Certificate)

    @Delete
    fun delete(certrificate: Certificate)


    @Query("DELETE FROM certrificatestable WHERE id=:id")
    fun deleteById(id: Long)

    /**
     * Removes every user's certificates; use deleteAll(idUser) for one user.
     */
    @Query("DELETE FROM certrificatestable")
    fun deleteAll()

    @Query("DELETE FROM certrificatestable WHERE idUser=:idUser")
    fun deleteAll(idUser: Long)

    @Delete
    fun deleteItems(certrificate: MutableList<Certificate>)

    /**
     * Certificates with no row in the course link table, soft-deleted ones included.
     */
    @Query("SELECT * FROM certrificatestable as c  WHERE NOT EXISTS" + "(" +
            "SELECT * FROM certrificate_of_course_table as cc " +
            "WHERE c.id=cc.certificateID" + ")" + "AND c.idUser=:userId ORDER BY c.lastChangeTime DESC")
    fun getAllCertificatesWhoseDonTHaveCourse(userId: Long): LiveData<List<Certificate>>


    /////////////////////////////////ADD CERTIFICATE TO COURSE

    @Query("SELECT * FROM certrificatestable as c  INNER JOIN certrificate_of_course_table " +
            "as cc ON c.id=cc.certificateID WHERE cc.courseID=:courseID AND idUser=:userId")
    /**
     * The unqualified idUser resolves to certrificatestable, the only joined table with that
     * column.
     */
    fun getAllCertificatesOfCourse(courseID: Long, userId: Long): LiveData<List<Certificate>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(certificateOfCourse: CertificateOfCourse)

    /**
     * Takes the link row's id, not a certificate id.
     */
    @Query("DELETE FROM certrificate_of_course_table WHERE id=:id")
    fun deleteFromCourse(id: Long)

    /**
     * Clears the links of all users.
     */
    @Query("DELETE FROM certrificate_of_course_table")
    fun deleteAllFromCourse()

    // The link table has no user column, so the user's certificates are matched via certrificatestable
    @Query("DELETE FROM certrificate_of_course_table WHERE certificateID IN " +
            "(SELECT id FROM certrificatestable WHERE idUser=:userId)")
    fun deleteAllFromCourse(userId: Long)

    @Query("SELECT * FROM certrificate_of_course_table ")
    fun getAllCertificatesCourseListNotLive(): MutableList<CertificateOfCourse>


}
