/*
 * Declares the Room queries over the certificate table and the certificate_of_course link table,
 * scoped by the local user id. LiveData results re-emit when their tables change, while the
 * NotLive variants run once and return immediately.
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
interface CertificateDao {


    /**
     * Rows flagged is_delete are included here; getAllCertificatesNotDelete filters them out by
     * matching is_delete=0, since Room stores the Boolean as an integer.
     */
    @Query("SELECT * FROM certificate WHERE id_user=:userId ORDER BY last_change_time DESC")
    fun getAllCertificates(userId: Long): LiveData<List<Certificate>>

    @Query("SELECT * FROM certificate WHERE id_user=:userId AND is_delete=0 ORDER BY last_change_time DESC")
    fun getAllCertificatesNotDelete(userId: Long): LiveData<List<Certificate>>

    /**
     * This is a synchronous query, so it runs on the calling thread.
     */
    @Query("SELECT * FROM certificate WHERE id_user=:userId ORDER BY last_change_time DESC")
    fun getAllCertificatesNotLive(userId: Long): List<Certificate>

    /**
     * The id parameter is an Int, although the key column is a Long.
     */
    @Query("SELECT * FROM certificate WHERE id=:id LIMIT 1")
    fun getCertificateById(id:Int): LiveData<Certificate>

    @Query("SELECT * FROM certificate WHERE id=:id LIMIT 1")
    fun getCertificateByIdNotLive(id:Long): Certificate

    /**
     * With id 0 Room generates the key and returns the new row id; inserting an existing id
     * replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(certrificate: Certificate): Long

    /**
     * Rows are matched by the primary key id. lastChangeTime is not refreshed here, so the caller
     * must set it for the row to move up in the sorted lists.
     */
    @Update
    fun update(certrificate: Certificate)

    @Delete
    fun delete(certrificate: Certificate)


    /**
     * This removes only the certificate row; its link rows in certificate_of_course stay until
     * deleteFromCourse or deleteAllFromCourse removes them.
     */
    @Query("DELETE FROM certificate WHERE id=:id")
    fun deleteById(id: Long)

    /**
     * The overload with no argument clears every user's certificates, while deleteAll(idUser)
     * removes one user's certificates.
     */
    @Query("DELETE FROM certificate")
    fun deleteAll()

    @Query("DELETE FROM certificate WHERE id_user=:idUser")
    fun deleteAll(idUser: Long)

    @Delete
    fun deleteItems(certrificate: MutableList<Certificate>)

    @Query("SELECT * FROM certificate as c  WHERE NOT EXISTS" + "(" +
            "SELECT * FROM certificate_of_course as cc " +
            "WHERE c.id=cc.certificate_id" + ")" + "AND c.id_user=:userId ORDER BY c.last_change_time DESC")
    /**
     * Matches links on the local certificate.id, not id_server. Rows flagged is_delete are still
     * returned.
     */
    fun getAllCertificatesWhoseDonTHaveCourse(userId: Long): LiveData<List<Certificate>>


    /////////////////////////////////ADD CERTIFICATE TO COURSE

    @Query("select * from certificate where id in (select certificate_id from certificate_of_course " +
            "WHERE course_id =:courseID AND certificate.id_user=:userId )")
    /**
     * Certificates linked to the course in certificate_of_course (as CertificateDao_Impl reads
     * them).
     */
    fun getAllCertificatesOfCourse(courseID: Long, userId: Long): LiveData<List<Certificate>>

    /**
     * Overloads insert by parameter type; REPLACE applies on the link's own primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(certificateOfCourse: CertificateOfCourse)

    /**
     * The id here is the link row's id, not a certificate id.
     */
    @Query("DELETE FROM certificate_of_course WHERE id=:id")
    fun deleteFromCourse(id: Long)

    @Query("DELETE FROM certificate_of_course")
    fun deleteAllFromCourse()

    // The link table has no user column, so the user's certificates are matched via certificate
    @Query("DELETE FROM certificate_of_course WHERE certificate_id IN " +
            "(SELECT id FROM certificate WHERE id_user=:userId)")
    fun deleteAllFromCourse(userId: Long)

    /**
     * Returns the links of every user, unfiltered.
     */
    @Query("SELECT * FROM certificate_of_course ")
    fun getAllCertificatesCourseListNotLive(): MutableList<CertificateOfCourse>


}
