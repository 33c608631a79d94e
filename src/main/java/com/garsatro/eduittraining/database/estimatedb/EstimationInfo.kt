package com.garsatro.eduittraining.database.estimatedb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "estimations_table")
class EstimationInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var idServer: Long = -1,
    @ColumnInfo(name = "id_user")
    val idUser: Long?,
    @ColumnInfo(name = "name_project")
    var nameOfProject: String,
    var testTableResult: String,
    var testResult: Int,
    var testManDay: Int,
    var testDay: String,
    var rate: Float,
    var isDelete:Boolean = false
) {
    // Reorders the "-"-separated parts of testDay in reverse for the server.
    fun getDateToServer(): String {
        // testDay needs at least three "-" parts, or list[2] throws. For example "a-b-c" becomes
        // "c-b-a", and any parts past the third are dropped.
        val list = testDay.split("-")
        return list[2] + "-" + list[1] + "-" + list[0]
    }
}
