package com.garsatro.eduittraining.database.userdb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Links a course to a certificate; certificateID holds the local Certificate.id used by the DAO
 * joins.
 */
@Entity(tableName = "certrificate_of_course_table")
data class CertificateOfCourse(@PrimaryKey(autoGenerate = true) var id: Long = 0L,

                               var courseServerID: Long,

                               var courseID: Long,

                               var certificateServerID: Long,

                               var certificateID: Long
)
