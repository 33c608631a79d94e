package com.garsatro.eduittraining.database.userdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {
    /**
     * A User whose id already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Update
    fun update(user: User)

    @Delete
    fun delete(user: User)

    @Query("DELETE FROM user")
    fun deleteAll()

    @Query("DELETE FROM user WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Removes the rows of this user (server id), as the other tables' deleteAll(userId) do.
     */
    @Query("DELETE FROM user WHERE id_user = :userId")
    fun deleteAll(userId: Long)

    /**
     * The LiveData emits null while no row has this user id.
     */
    @Query("SELECT * FROM user WHERE id_user = :userId ")
    fun getLiveUser(userId: Long): LiveData<User>

    @Query("SELECT * FROM user WHERE id_user = :userId ")
    fun getNotLiveUser(userId: Long): User?

    @Query("SELECT * FROM user WHERE id_user = :userId")
    fun getUser(userId: Long): User?

}
