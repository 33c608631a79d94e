package com.garsatro.eduittraining.database.tcdb.exam_info

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.android.billingclient.api.SkuDetails
import java.io.Serializable

/**
 * A uuid of 0 lets Room assign a new key on insert, so new exams need no id.
 */
@Entity(tableName = "exam_info_table")
data class ExamInfo(
    @PrimaryKey(autoGenerate = true)
    var uuid: Long = 0L,
    val code: String = "",
    val result: String = "",
    val serverId: Long = 0L,
    val id:String = "",
    val lang:String,
    val name:String,
    val niceName:String,
    val time:String,
    val shortDescription:String = "",
    val numberOfQuestions:String,
    val pass: Boolean = false,
    val tried: Boolean = false,
    val isWeb: Boolean = false,
    var webUrl: String = "",
    var status: Int= 0
): Serializable{
    /**
     * Room does not store these fields, so rows read back always have isUpdate false and
     * skuDetails null.
     */
    @Ignore
    var isUpdate: Boolean = false
    @Ignore
    var skuDetails: SkuDetails? = null
}
