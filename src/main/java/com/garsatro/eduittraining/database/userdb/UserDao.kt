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
     * Despite its name, this removes only the row whose id matches, like deleteById.
     */
    @Query("DELETE FROM user WHERE id = :userId")
    fun deleteAll(userId: Long)

    /**
     * The LiveData emits null while no row has this id.
     */
    @Query("SELECT * FROM user WHERE id = :userId ")
    fun getLiveUser(userId: Long): LiveData<User>

    @Query("SELECT * FROM user WHERE id = :userId ")
    fun getNotLiveUser(userId: Long): User?

    @Query("SELECT * FROM user WHERE id = :userId")
    fun getUser(userId: Long): User?

}
