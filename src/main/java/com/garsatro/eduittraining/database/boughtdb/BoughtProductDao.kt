/*
 * Declares Room access to the bought-product table. Inserts overwrite on key conflict, deletes
 * clear either every row or one user's rows, and reads return a user's rows with the highest id
 * first.
 */
package com.garsatro.eduittraining.database.boughtdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garsatro.eduittraining.network.EndPoints

@Dao
interface BoughtProductDao {
    /**
     * Returns the row id of the inserted row, which is the generated key when id is 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: BoughtProduct): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: List<BoughtProduct>)

    @Query("DELETE FROM ${EndPoints.BOUGHT_PRODUCT_NC_TABLE}")
    fun deleteAll()

    @Query("DELETE FROM ${EndPoints.BOUGHT_PRODUCT_NC_TABLE} WHERE userId = :userId")
    fun deleteAll(userId: Long)

    /**
     * Sorting by id DESC puts the highest ids first, so rows inserted later come before earlier
     * ones.
     */
    @Query("SELECT * FROM ${EndPoints.BOUGHT_PRODUCT_NC_TABLE} WHERE userId = :userId ORDER BY id DESC")
    fun getAllProductsLiveData(userId: Long): LiveData<List<BoughtProduct>>

    @Query("SELECT * FROM ${EndPoints.BOUGHT_PRODUCT_NC_TABLE} WHERE userId = :userId ORDER BY id DESC")
    fun getAllProductNotLiveData(userId: Long): List<BoughtProduct>
}
