/*
 * A Room entity for one education entry of a user, also used as the Gson payload. dateStart and
 * dateEnd may hold only a year, a month and year, or a full dd.MM.yyyy date. The getters count the
 * dot-separated parts and fill in what is missing before formatting as yyyy-MM-dd. A missing start
 * day and month become 1 September, while a missing end day and month become 1 July.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.DateUtils
import java.io.Serializable

@Entity(tableName = "education")
data class Education(

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,

    // Id on Server
    @SerializedName("id_server")
    @Expose(serialize = true, deserialize = true)
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("education_lvl")
    @ColumnInfo(name = "education_lvl")
    var educationLVL: Int = 0,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name_of_institution")
    @ColumnInfo(name = "name_of_institution")
    var nameOfInstitution: String,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("specialization")
    var specialization: String,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("date_start")
    @ColumnInfo(name = "date_start")
    var dateStart: String,  // dd.MM.yyyy

    @Expose(serialize = true, deserialize = true)
    @SerializedName("date_end")
    @ColumnInfo(name = "date_end")
    var dateEnd: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("currently")
    var currently: Boolean = false,

    @Expose(serialize = true, deserialize = true)
    @ColumnInfo(name = "last_change_time")
    var lastChangeTime: Long = System.currentTimeMillis() / 1000,

    @Expose(serialize = true, deserialize = true)
    @ColumnInfo(name = "is_delete")
    var isDelete: Boolean = false
) : Serializable {

    fun getDateStartYYYYMMDD(): String {
        // The number of parts picks the case: "2019" has 1, "09.2019" has 2 and "01.09.2019" has
        // 3.
        return when (dateStart.split(".").size) {
            // A bare year gets 1 September: "2019" becomes "01.09.2019", then "2019-09-01".
            1 -> {
                val date = DateUtils().getDateFromString(
                    "01.09.$dateStart", "dd.MM.yyyy"
                )
                DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
            }
            // A month and year gets day 1: "03.2019" becomes "2019-03-01".
            2 -> {
                val date = DateUtils().getDateFromString(
                    "01.$dateStart", "dd.MM.yyyy"
                )
                DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
            }
            else -> {
                // Any other count, three included, is parsed as it stands. Each branch's !! throws
                // if the parse yields null.
                val date = DateUtils().getDateFromString(
                    dateStart, "dd.MM.yyyy"
                )
                DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
            }
        }
    }

    // A null or empty dateEnd returns null instead of a date.
    fun getDateEndYYYYMMDD(): String? {
        return if (dateEnd.isNullOrEmpty()) {
            null
        } else {
            when (dateEnd!!.split(".").size) {
                // A bare end year gets 1 July, not the 1 September used for starts: "2023" becomes
                // "2023-07-01".
                1 -> {
                    val date = DateUtils().getDateFromString(
                        "01.07.$dateEnd", "dd.MM.yyyy"
                    )
                    DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
                }
                // "06.2023" becomes "01.06.2023", then "2023-06-01".
                2 -> {
                    val date = DateUtils().getDateFromString(
                        "01.$dateEnd", "dd.MM.yyyy"
                    )
                    DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
                }
                else -> {
                    // Other part counts are parsed as given.
                    val date = DateUtils().getDateFromString(
                        dateEnd!!, "dd.MM.yyyy"
                    )
                    DateUtils().getDateAsString(date!!, "yyyy-MM-dd")
                }
            }
        }
    }
}
