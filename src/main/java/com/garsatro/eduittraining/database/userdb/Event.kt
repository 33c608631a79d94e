/*
 * A Room entity for the "event" table that is also Java-serializable and Gson-serializable. One
 * row holds an event's schedule, reminder toggles with matching shown flags, results and links.
 * The local id is generated on insert, idServer defaults to -1, and lastChangeTime defaults to the
 * creation time in epoch seconds. When Gson is built to require @Expose, idUser and
 * isDifferentFromServer are left out of the JSON.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * The remind_2_days_after_create_notification_is_showed property is stored in the column
 * remind_2_days_notification_is_showed, so queries must use the column name.
 */
@Entity(tableName = "event")
data class Event(
    @PrimaryKey(autoGenerate = true)
    @Expose var id: Long = 0,
    @ColumnInfo(name = "id_user")
    var idUser: Long = 0,
    @ColumnInfo(name = "id_server")
    @Expose var idServer: Long = -1,

    @Expose var name_of_event: String,
    @Expose var type_of_event: Int = 0,
    @Expose var date_of_event: String,

    @Expose var job_position: String? = null,
    @Expose var job_offer: String? = null,
    @Expose var date_end_of_event: String? = null,
    @Expose var event_start_time: String? = null,
    @Expose var event_end_time: String? = null,
    // Remind about event
    @Expose var remind: Boolean = false,

    @Expose var is_online: Boolean = true,
    @Expose val localization: String? = null,

    @Expose var remind_7_days_notification: Boolean = true,
    @Expose var remind_5_days_notification: Boolean = true,
    @Expose var remind_2_days_after_create_notification: Boolean = true,
    @Expose var remind_1_day_notification: Boolean = true,

    @Expose var remind_7_days_notification_is_showed: Boolean = false,
    @Expose var remind_7_days_notification_last_show: Long = 0,
    @Expose var remind_5_days_notification_is_showed: Boolean = false,
    @ColumnInfo(name = "remind_2_days_notification_is_showed")
    @Expose var remind_2_days_after_create_notification_is_showed: Boolean = false,
    @Expose var remind_1_day_notification_is_showed: Boolean = false,
    @Expose var fingers_crossed_today_notification_is_showed: Boolean = false,

    @Expose var ask_end_event: Boolean = false,
    @Expose var result_max_val: Double = 0.0,
    @Expose var actual_result: Double = 0.0,
    @Expose var actual_result_completed: Boolean? = null,

    @Expose var notes: String? = null,
    @Expose var sourceId: String? = null,
    @Expose var language: String = "pl",
    @Expose var url_of_event: String? = null,
    @Expose var url_twitter: String? = null,

    @ColumnInfo(name = "last_change_time")
    @Expose var lastChangeTime : Long = System.currentTimeMillis()/1000,
    @ColumnInfo(name = "is_edited")
    @Expose var isEdited : Boolean = false,
    @ColumnInfo(name = "is_delete")
    @Expose var isDelete : Boolean = false
): Serializable{
    // @Ignore keeps this out of the table. Because it is declared in the body, it is also outside
    // the data class's equals, hashCode and copy.
    @Ignore
    var isDifferentFromServer = false
    // These codes go in type_of_event, whose default of 0 matches none of them.
    companion object {
        const val EXAM_TYPE = 1
        const val TRAINING_TYPE = 2
        const val CONFERENCE_TYPE = 3
        const val MEETUP_TYPE = 4
        const val JOB_INTERVIEW_TYPE = 5
        const val OTHER_TYPE = 6
    }
}
