/*
 * Defines the Room row kept in table exam_info, keyed by a locally generated uuid that is separate
 * from serverId and the string id. Callers must always supply lang, name, niceName, time and
 * numberOfQuestions, since only those lack defaults.
 */
package com.garsatro.eduittraining.database.tcdb.exam_info

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.android.billingclient.api.SkuDetails
import java.io.Serializable

@Entity(tableName = "exam_info")
data class ExamInfo(
    @PrimaryKey(autoGenerate = true)
    var uuid: Long = 0L,
    val code: String = "",
    var result: String = "",
    @ColumnInfo(name = "server_id")
    val serverId: Long = 0L,
    val id:String = "",
    val lang:String,
    val name:String,
    @ColumnInfo(name = "nice_name")
    val niceName:String,
    val time:String,
    @ColumnInfo(name = "short_description")
    val shortDescription:String = "",
    @ColumnInfo(name = "number_of_questions")
    val numberOfQuestions:String,
    var pass: Boolean = false,
    var tried: Boolean = false,
    @ColumnInfo(name = "is_web")
    val isWeb: Boolean = false,
    @ColumnInfo(name = "web_url")
    var webUrl: String = "",
    var status: Int= 0
): Serializable{
    /**
     * Room neither stores nor loads these two fields, so each loaded row starts with false and
     * null here.
     */
    @Ignore
    var isUpdate: Boolean = false
    @Ignore
    var skuDetails: SkuDetails? = null
}
