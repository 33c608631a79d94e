/*
 * Declares Room access to the ads_info table: inserts, updates and deletes by entity or by
 * local_id. Both reads return every row ordered by local_id.
 */
package com.garsatro.eduittraining.database.ads

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AdsDao {
    /**
     * REPLACE overwrites a row that has the same local_id. It does not match rows on idServer.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsInfo: AdsInfo)

    @Update
    fun update(adsInfo: AdsInfo)

    @Delete
    fun delete(adsInfo: AdsInfo)

    @Query("DELETE FROM ads_info")
    fun deleteAll()

    @Query("DELETE FROM ads_info WHERE local_id = :id")
    fun deleteById(id: Long)

    @Delete
    fun deleteItems(adsInfoList: List<AdsInfo>)

    /**
     * The LiveData emits again after each change to ads_info.
     */
    @Query("SELECT * FROM ads_info ORDER BY local_id ASC")
    fun getAllAds(): LiveData<List<AdsInfo>>

    @Query("SELECT * FROM ads_info ORDER BY local_id ASC")
    fun getAllNotLiveAds(): List<AdsInfo>
}
