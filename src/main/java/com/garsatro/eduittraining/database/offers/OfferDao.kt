/*
 * Declares Room's access to the offer table. Inserts replace any row with the same primary key.
 * Reads come either as observable LiveData or as plain blocking lists, all ordered newest id
 * first. Deletes work by user, by id, by entity or on every row.
 */
package com.garsatro.eduittraining.database.offers

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(offers : List<Offer>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(offer : Offer)

    // Room stores booleans as 0/1, so "not deleted" is compared against 0
    @Query("Select * from offer where id_user= :userId and is_delete = 0 order by id desc")
    fun getAllOfferLiveData(userId: Long): LiveData<List<Offer>>

    @Query("Select * from offer order by id desc")
    fun getAllOfferLiveData(): LiveData<List<Offer>>

    /**
     * Unlike the user-scoped LiveData query, this one also returns rows whose is_delete flag is
     * set.
     */
    @Query("Select * from offer where id_user= :userId order by id desc")
    fun getAllOfferNotLiveData(userId: Long): List<Offer>

    @Query("Select * from offer order by id desc")
    fun getAllOfferNotLiveData(): List<Offer>

    @Query("delete from offer where id_user= :userId")
    fun deleteAll(userId: Long)

    @Query("delete from offer")
    fun deleteAll()

    @Query("delete from offer where id= :id")
    fun deleteById(id : Long)

    @Delete
    fun delete(offer: Offer)

    @Delete
    fun deleteItems(offers: List<Offer>)
}
