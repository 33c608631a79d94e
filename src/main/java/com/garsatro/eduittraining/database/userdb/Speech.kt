/*
 * Maps one speech row for Room and, through the Gson annotations, for JSON, where topicOfTheSpeech
 * travels as topic_of_speech but is stored in the topic_of_the_speech column. getDateStartYYYYMMDD
 * fills a partial date with day and month 01, parses it with DateUtils in the dd.MM.yyyy pattern
 * and reformats it as yyyy-MM-dd.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.DateUtils
import java.io.Serializable

/**
 * typeOfOccurrence defaults to "1" and urlOfSpeech may stay null, while lastChangeTime and
 * isDelete follow the same timestamp and soft-delete layout as page and publication.
 */
@Entity(tableName = "speech")
data class Speech (

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    @ColumnInfo(name = "id_user")
    var idUser: Long = 0L,

    @SerializedName("id_server")
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1L,


    @Expose
    @SerializedName("name_of_speech")
    @ColumnInfo(name = "name_of_speech")
    var nameOfSpeech: String,

    @Expose
    @SerializedName("topic_of_speech")
    @ColumnInfo(name = "topic_of_the_speech")
    var topicOfTheSpeech: String,

    @Expose
    @SerializedName("type_of_occurrence")
    @ColumnInfo(name = "type_of_occurrence")
    var typeOfOccurrence: String = "1",

    @Expose
    @SerializedName("date")
    var date: String,

    @Expose
    @SerializedName("url_of_speech")
    @ColumnInfo(name = "url_of_speech")
    var urlOfSpeech: String? = null,

    @Expose
    @ColumnInfo(name = "last_change_time")
    var lastChangeTime: Long = System.currentTimeMillis()/1000,

    @Expose
    @ColumnInfo(name = "is_delete")
    var isDelete: Boolean = false

) : Serializable {
    // Turns "yyyy", "MM.yyyy" or "dd.MM.yyyy" into "yyyy-MM-dd"; an empty date becomes 2007-01-01
    fun getDateStartYYYYMMDD(): String{
        var dateYYYYMMDD: String
        if(date.length > 0) {
            // The number of dot-separated parts decides how much of the date is missing and must
            // be padded.
            when(date.split(".").size) {
                1-> {
                    val origDateFormat = "dd.MM.yyyy"
                    val resultDateFormat = "yyyy-MM-dd"

                    // For example, "2015" becomes "01.01.2015" and then "2015-01-01".
                    val date = DateUtils().getDateFromString("01.01.$date", origDateFormat)!!
                    dateYYYYMMDD = DateUtils().getDateAsString(date, resultDateFormat)
                }
                2 -> {
                    val origDateFormat = "dd.MM.yyyy"
                    val resultDateFormat = "yyyy-MM-dd"

                    // For example, "03.2015" becomes "01.03.2015" and then "2015-03-01".
                    val date = DateUtils().getDateFromString("01.$date", origDateFormat)!!
                    dateYYYYMMDD = DateUtils().getDateAsString(date, resultDateFormat)
                }
                else -> {
                    val origDateFormat = "dd.MM.yyyy"
                    val resultDateFormat = "yyyy-MM-dd"

                    // Three or more parts are parsed as given; in every branch, if
                    // getDateFromString returns null, the !! throws a NullPointerException.
                    val d = DateUtils().getDateFromString(date, origDateFormat)!!
                    dateYYYYMMDD = DateUtils().getDateAsString(d, resultDateFormat)
                }
            }
        } else {
            val origDateFormat = "dd.MM.yyyy"
            val resultDateFormat = "yyyy-MM-dd"

            val d = DateUtils().getDateFromString("01.01.2007", origDateFormat)!!
            dateYYYYMMDD = DateUtils().getDateAsString(d, resultDateFormat)
        }

        return dateYYYYMMDD
    }

}
