/*
 * Gives Room access to user_mail through an insert that replaces on conflict, single and full
 * deletes, and an observable list of all rows.
 */
package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserMailDao {
    /**
     * REPLACE overwrites the row with the same id, so inserts that keep the default id leave a
     * single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userMail: UserMail)

    @Delete
    fun delete(userMail: UserMail)

    @Query("DELETE FROM user_mail")
    fun deleteAll()

    /**
     * Emits again whenever user_mail changes.
     */
    @Query("SELECT * FROM user_mail")
    open fun getLiveUserMails(): LiveData<List<UserMail>>

}
