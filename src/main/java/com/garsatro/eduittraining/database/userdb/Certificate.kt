/*
 * Describes a user's certificate as a Room row in the certificate table and as a Gson payload,
 * with its dates held as dotted strings of one, two or three parts ("yyyy", "MM.yyyy" or
 * "dd.MM.yyyy"). The two getters turn those strings into ISO yyyy-MM-dd text by parsing and
 * re-formatting through DateUtils. A missing start day or month is filled with the first day of
 * the period, and a missing end day or month with the last day. lastChangeTime holds epoch seconds
 * (milliseconds divided by 1000) set when the object is created, and CertificateDao sorts by it.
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

//TODO - wszystkie daty zapisywac w formb YYYYMMDD




@Entity(tableName = "certificate")

data class Certificate(@PrimaryKey(autoGenerate = true) var id: Long=0L,

                       @ColumnInfo(name = "id_user") var idUser: Long=0L,

                       @SerializedName("id_server") @ColumnInfo(name = "id_server") var idServer: Long = -1,

                       @SerializedName("name_of_certificate") @Expose @ColumnInfo(name = "name_of_certificate") var nameOfCertificate: String,

                       @SerializedName("name_of_institution") @Expose @ColumnInfo(name = "name_of_institution") var nameOfInstitution: String,

                        @SerializedName("date_start") @Expose @ColumnInfo(name = "date_start") var dateStart: String,

                       @SerializedName("date_end") @Expose @ColumnInfo(name = "date_end") var dateEnd: String? = null,

                       @SerializedName("not_expire") @Expose @ColumnInfo(name = "not_expire") var notExpire: Boolean = true,

                       @SerializedName("certificate_id") @Expose @ColumnInfo(name = "certificate_id") var certificateID: String,  //Numer certyfikatu

                        @SerializedName("certificate_url") @Expose @ColumnInfo(name = "certificate_url") var certificateUrl: String? = null,

                        @SerializedName("certificate_image_name") @Expose @ColumnInfo(name = "certificate_image_name") var certificateImageName: String? = null,

                        @Expose @ColumnInfo(name = "last_change_time") var lastChangeTime: Long = System.currentTimeMillis()/1000,

                        @Expose @ColumnInfo(name = "is_delete") var isDelete: Boolean = false,

                        @ColumnInfo(name = "image_url") var imageURL: String? = null,

                        @ColumnInfo(name = "image_change") var imageChange: Boolean = false

        ): Serializable {




        // The number of dot-separated parts picks the padding: "2019" becomes "01.01.2019" and
        // then "2019-01-01", "03.2019" becomes "2019-03-01", and "15.03.2019" is reformatted to
        // "2019-03-15". If getDateFromString returns null, the !! throws a NullPointerException.
        fun getDateStartYYYYMMDD(): String{
                var dataTemp =""
                var dateTemp = dateStart
                if (dateStart.isNotEmpty()) {
                        // split(".") on a string with no dot gives one part, so a bare year takes
                        // the first branch; four or more parts fall through to the else branch.
                        val temps = dateStart.split(".").size
                        when (temps) {
                                1 -> {
                                        dateTemp = "01.01.$dateStart"
                                        val newDate = DateUtils().getDateFromString(dateTemp, "dd.MM.yyyy")
                                        dataTemp = DateUtils().getDateAsString(newDate!!, "yyyy-MM-dd")
                                }
                                2 -> {
                                        dateTemp = "01.$dateStart"
                                        val newDate = DateUtils().getDateFromString(dateTemp, "dd.MM.yyyy")
                                        dataTemp = DateUtils().getDateAsString(newDate!!, "yyyy-MM-dd")
                                }
                                else -> {
                                        // Three parts are parsed as given, so the string must
                                        // already match dd.MM.yyyy.
                                        val newDate = DateUtils().getDateFromString(dateStart, "dd.MM.yyyy")
                                        dataTemp = DateUtils().getDateAsString(newDate!!, "yyyy-MM-dd")
                                }
                        }
                }else{
                        // An empty start date becomes a fixed 2007-01-01, so this method returns a
                        // non-null string for every stored row.
                        val newDate = DateUtils().getDateFromString("01.01.2007", "dd.MM.yyyy")
                        dataTemp = DateUtils().getDateAsString(newDate!!, "yyyy-MM-dd")
                }

        return dataTemp
}


        // Returns null when dateEnd is null or empty, so callers must handle a missing end date. A
        // bare year is padded to its last day: "2020" becomes "31.12.2020" and then "2020-12-31".
        fun getDateEndYYYYMMDD(): String?{
                var dataTemp: String? = null

                if (!dateEnd.isNullOrEmpty()) {
                        val temps = dateEnd!!.split(".").size
                        when (temps) {
                                1 -> {
                                        val dateTemp = "31.12.$dateEnd"
                                        val newDate =
                                            DateUtils().getDateFromString(dateTemp, "dd.MM.yyyy")
                                        dataTemp = DateUtils().getDateAsString(newDate!!, "yyyy-MM-dd")
                                }
                                2 -> {
                                        // "04.2020" becomes "2020-04-30", the last day of
                                        // the given month.
                                        val calendar = Calendar.getInstance()
                                        // The date is parsed as the 1st of the month so that
                                        // getActualMaximum measures that month's real length, leap
                                        // years included: "02.2024" gives "2024-02-29".
                                        calendar.time =
                                            DateUtils().getDateFromString("01.$dateEnd", "dd.MM.yyyy")!!
                                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                                        dataTemp = DateUtils().getDateAsString(calendar.time, "yyyy-MM-dd")
                                }
                                else -> {
                                        // A full dd.MM.yyyy end date is only re-formatted, with no
                                        // padding.
                                        val newDate = DateUtils().getDateFromString(dateEnd!!, "dd.MM.yyyy")
                                        dataTemp = DateUtils().getDateAsString(newDate!!, "yyyy-MM-dd")
                                }
                        }
                }

                return dataTemp
        }



}
