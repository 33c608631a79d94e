package com.garsatro.eduittraining.database.estimatedb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "estimate_info")
class EstimationInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1,
    @ColumnInfo(name = "user_id")
    val idUser: Long?,
    @ColumnInfo(name = "name_of_project")
    var nameOfProject: String,
    @ColumnInfo(name = "test_table_result")
    var testTableResult: String,
    @ColumnInfo(name = "test_result")
    var testResult: Int,
    @ColumnInfo(name = "test_man_day")
    var testManDay: Int,
    @ColumnInfo(name = "test_day")
    var testDay: String,
    var rate: Float,
    @ColumnInfo(name = "is_delete")
    var isDelete:Boolean = false
) {
    // Reorders the "-"-separated parts of testDay in reverse for the server.
    fun getDateToServer(): String {
        // testDay needs at least three parts or list[2] throws IndexOutOfBoundsException. Parts
        // beyond the third are dropped, so "a-b-c-d" gives "c-b-a".
        val list = testDay.split("-")
        return list[2] + "-" + list[1] + "-" + list[0]
    }
}
