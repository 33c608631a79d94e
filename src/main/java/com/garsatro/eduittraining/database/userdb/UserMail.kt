/*
 * Stores one email with up to three send timestamps in epoch milliseconds, and canSent decides
 * whether another send is allowed.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "user_mail")
data class UserMail(
    @PrimaryKey var id: Long = 1,
     var email: String,
     var send_1_time: Long? = null,
     var send_2_time: Long? = null,
     var send_3_time: Long? = null
) {

    @Ignore
    var secondsInMilli = (1000).toLong()
    @Ignore
    var minutesInMilli = secondsInMilli * 60


    /**
     * Sending is allowed while any of the three slots is null. Once all are set, it is allowed
     * only after 10 or more whole minutes since send_1_time, so 9 min 59 s gives 9 and blocks.
     */
    fun canSent(): Boolean {
        if (send_1_time == null || send_2_time == null || send_3_time == null) {
            return true
        } else if (howManyMinutes() >= 10) {
            return true
        }
        return false
    }

    private fun howManyMinutes(): Long {
        val instant = Calendar.getInstance().time.time
        // Integer division truncates to whole minutes. The !! holds because canSent calls this
        // only after all three times are non-null.
        val howMinutes = (instant - send_1_time!!) / minutesInMilli
        return howMinutes;
    }
}
