package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Row of publication. ebook defaults to true, lastChangeTime is Unix seconds at
 * construction, and isDelete flags rows hidden by the NotDelete queries.
 */
@Entity(tableName = "publication")
data class Publication (

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    @ColumnInfo(name = "id_user")
    var idUser: Long = 0L,

    @SerializedName("id_server")
    @ColumnInfo(name = "id_server")
    var idServer: Long = -1L,


    @Expose
    @SerializedName("name_of_publication")
    @ColumnInfo(name = "name_of_publication")
    var nameOfPublication: String,

    @Expose
    @SerializedName("ebook")
    var ebook: Boolean = true,

    @Expose
    @SerializedName("description")
    var description: String,


    @Expose
    @ColumnInfo(name = "last_change_time")
    var lastChangeTime: Long = System.currentTimeMillis()/1000,

    @Expose
    @ColumnInfo(name = "is_delete")
    var isDelete: Boolean = false

) : Serializable
