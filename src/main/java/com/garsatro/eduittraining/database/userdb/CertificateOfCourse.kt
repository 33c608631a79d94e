/*
 * A link row joining a course to a certificate, keeping both local ids and server ids.
 * CertificateDao matches certificate_id against certificate.id and filters on course_id.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "certificate_of_course")
data class CertificateOfCourse(@PrimaryKey(autoGenerate = true) var id: Long = 0L,

                               @ColumnInfo(name = "course_server_id") var courseServerID: Long,

                               @ColumnInfo(name = "course_id") var courseID: Long,

                               @ColumnInfo(name = "certificate_server_id") var certificateServerID: Long,

                               @ColumnInfo(name = "certificate_id") var certificateID: Long
)
