package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Row of page. lastChangeTime is Unix seconds taken at construction, and isDelete flags rows
 * that the NotDelete queries hide without removing them.
 */
@Entity(tableName = "page")
data class Page (

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    @ColumnInfo(name = "id_user")
    var idUser: Long = 0L,

    @SerializedName("id_server")
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1L,


    @Expose
    @SerializedName("name_of_page")
    @ColumnInfo(name = "name_of_page")
    var nameOfPage: String,

    @Expose
    @SerializedName("url_of_page")
    @ColumnInfo(name = "url_of_page")
    var urlOfPage: String,

    @Expose
    @ColumnInfo(name = "last_change_time")
    var lastChangeTime: Long = System.currentTimeMillis()/1000,

    @Expose
    @ColumnInfo(name = "is_delete")
    var isDelete: Boolean = false

) : Serializable
