/*
 * A Room entity for one course row, keyed to a user by idUser, whose Gson annotations let the same
 * object serve as the JSON payload. Dates are kept as dd.MM.yyyy strings, and the two getters turn
 * them into yyyy-MM-dd. lastChangeTime defaults to the creation time in epoch seconds. isDelete
 * marks a row as removed while keeping it, and CourseDao.getAllCoursesNotDelete filters on that
 * column.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.DateUtils
import java.io.Serializable

@Entity(tableName = "course")
data class Course(

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,

    // Id on Server
    @SerializedName("id_server")
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name_of_course")
    @ColumnInfo(name = "name_of_course")
    var nameOfCourse: String,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name_of_institution")
    @ColumnInfo(name = "name_of_institution")
    var nameOfInstitution: String,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("date_start")
    @ColumnInfo(name = "date_start")
    var dateStart: String, // dd.MM.yyyy

    @Expose(serialize = true, deserialize = true)
    @SerializedName("date_end")
    @ColumnInfo(name = "date_end")
    var dateEnd: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("currently")
    var currently: Boolean = false,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("agenda")
    var agenda: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("coach_s_first_name")
    @ColumnInfo(name = "coach_s_first_name")
    var coachFirstName: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("coach_s_last_name")
    @ColumnInfo(name = "coach_s_last_name")
    var coachLastName: String? = null,

    @Expose(serialize = true, deserialize = true)
    @ColumnInfo(name = "last_change_time")
    var lastChangeTime: Long = System.currentTimeMillis() / 1000,

    @Expose(serialize = true, deserialize = true)
    @ColumnInfo(name = "is_delete")
    var isDelete: Boolean = false
) : Serializable {

    // Parses dateStart and formats it again, so "05.03.2021" becomes "2021-03-05". The !! throws a
    // NullPointerException if the parse yields null.
    fun getDataStartYYYYMMDD(): String {
        val date = DateUtils().getDateFromString(dateStart, "dd.MM.yyyy")
        return DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
    }

    // A null or empty dateEnd returns null without parsing. Otherwise "30.06.2022" becomes
    // "2022-06-30", and the !! throws if the parse yields null.
    fun getDataEndYYYYMMDD(): String? {
        return if (dateEnd.isNullOrEmpty()) {
            null
        } else {
            val date = DateUtils().getDateFromString(dateEnd!!, "dd.MM.yyyy")
            DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
        }
    }
}
