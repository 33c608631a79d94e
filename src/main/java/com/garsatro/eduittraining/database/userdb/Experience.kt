/*
 * Room entity for a user's experience rows, holding institution, specialization, responsibilities
 * and a date range, also read and written by Gson through @Expose and @SerializedName. Dates are
 * stored as dot-separated strings that may be a year alone, a month and year, or a full dd.MM.yyyy
 * date. Two derived getters turn these partial strings into full yyyy-MM-dd dates, rounding a
 * start down to the first day and an end up to the last day of its period.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.DateUtils
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Entity(tableName = "experience")
data class Experience(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,

    @Expose
    @SerializedName("id_server")
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1,

    @Expose
    @SerializedName("name_of_institution")
    @ColumnInfo(name = "name_of_institution")
    var nameOfInstitution: String = "",

    @Expose
    @SerializedName("specialization")
    var specialization: String = "",

    @Expose
    @SerializedName("responsibilities")
    var responsibilities: String? = null,

    @Expose
    @SerializedName("date_start")
    @ColumnInfo(name = "date_start")
    var dateStart: String,

    @Expose
    @SerializedName("date_end")
    @ColumnInfo(name = "date_end")
    var dateEnd: String? = null,

    @Expose
    @SerializedName("currently")
    var currently: Boolean = false,

    @Expose
    @ColumnInfo(name = "last_change_time")
    var lastChangeTime: Long = System.currentTimeMillis() / 1000,

    @Expose
    @ColumnInfo(name = "is_delete")
    var isDelete: Boolean = false
) : Serializable {
    /**
     * The number of dot-separated parts picks the pattern, so "2019" gives 2019-01-01, "03.2019"
     * gives 2019-03-01 and "15.03.2019" keeps that day. If getDateFromString returns null, the !!
     * makes the getter throw.
     */
    val dateStartYYYYMMDD: String
        get() {
            val isSplit = dateStart.split(".")
            val numberOfDate = isSplit.size
            return when (numberOfDate) {
                1 -> {
                    // Only the year is given
                    DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            "01.01.$dateStart",
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    )
                }
                2 -> {
                    // Month and year are given
                    DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            "01.$dateStart",
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    )
                }
                else -> {
                    // Full date is given
                    DateUtils().getDateAsString(
                        DateUtils().getDateFromString(
                            dateStart,
                            "dd.MM.yyyy"
                        )!!, "yyyy-MM-dd"
                    )
                }
            }
        }

    /**
     * A null or empty dateEnd yields today's date, read each time the getter runs. A year alone
     * maps to 31 December, so "2019" gives 2019-12-31, and a full date is kept as it is.
     */
    val dateEndYYYYMMDD: String
        get() {
            return if (!dateEnd.isNullOrEmpty()) {
                val isSplit = dateEnd!!.split(".")
                val numberOfDate = isSplit.size
                return when (numberOfDate) {
                    1 -> {
                        // Only the year is given
                        DateUtils().getDateAsString(
                            DateUtils().getDateFromString(
                                "31.12.$dateEnd",
                                "dd.MM.yyyy"
                            )!!, "yyyy-MM-dd"
                        )
                    }
                    2 -> {
                        // Month and year are given
                        val calendar = Calendar.getInstance()
                        calendar.time = DateUtils().getDateFromString(
                            "01.$dateEnd",
                            "dd.MM.yyyy"
                        )!!
                        // getActualMaximum returns the length of that month in that year, so
                        // "02.2020" gives 2020-02-29 and "02.2019" gives 2019-02-28.
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                        DateUtils().getDateAsString(calendar.time, "yyyy-MM-dd")
                    }
                    else -> {
                        // Full date is given
                        DateUtils().getDateAsString(
                            DateUtils().getDateFromString(
                                dateEnd!!,
                                "dd.MM.yyyy"
                            )!!, "yyyy-MM-dd"
                        )
                    }
                }
            } else {
                DateUtils().getDateAsString(Date(), "yyyy-MM-dd")
            }
        }

}
