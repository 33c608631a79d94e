/*
 * Event used both as a Room row in external_event_info and as a Gson object. Each field's
 * @SerializedName matches its column name, so JSON and the table use the same names. An id of 0
 * lets Room generate one, and idServer defaults to -1. Only startDate, name and language among the
 * strings are non-null.
 */
package com.garsatro.eduittraining.database.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy() cover every field, including id and idServer.
 */
@Entity(tableName = "external_event_info")
data class ExternalEvent(

    @PrimaryKey(autoGenerate = true)
    @Expose
    @SerializedName("id")
    var id: Long = 0,

    @Expose
    @SerializedName("id_server")
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1, // Id from server.

    @Expose
    @SerializedName("type_of_event")
    @ColumnInfo(name = "type_of_event")
    var typeOfEvent: Int,

    @Expose
    @SerializedName("name")
    var name: String,

    @Expose
    @SerializedName("start_date")
    @ColumnInfo(name = "start_date")
    var startDate: String,

    @Expose
    @SerializedName("start_time")
    @ColumnInfo(name = "start_time")
    var startTime: String?,

    @Expose
    @SerializedName("end_date")
    @ColumnInfo(name = "end_date")
    var endDate: String?,

    @Expose
    @SerializedName("end_time")
    @ColumnInfo(name = "end_time")
    var endTime: String?,

    @Expose
    @SerializedName("online")
    var online: Boolean = false,

    @Expose
    @SerializedName("place")
    var place: String?,

    @Expose
    @SerializedName("url")
    var url: String?,

    @Expose
    @SerializedName("twitter")
    var twitter: String?,

    @Expose
    @SerializedName("language")
    var language: String
)
