package com.garsatro.eduittraining.database.rssdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garsatro.eduittraining.models.MixedRSS

@Dao
interface RssDao {

    /**
     * REPLACE overwrites any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rss: Rss): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(rss: List<Rss>)

    @Delete
    fun delete(rss: Rss)

    @Delete
    fun deleteItems(rsses: List<Rss>)

    @Query("SELECT * FROM rss WHERE id = :id LIMIT 1")
    fun getRss(id: Int): Rss

    @Query("SELECT * FROM rss ORDER BY name DESC")
    fun getAllRss(): LiveData<List<Rss>>

    @Query("SELECT * FROM rss ORDER BY name DESC")
    fun getAllRssNotLive(): List<Rss>

    /**
     * Aliases match MixedRSS fields; LEFT JOIN keeps feeds without a filter row, leaving the
     * filter columns null.
     */
    @Query("SELECT rss.id as id, name, rss.url AS url, rss.id_server AS id_server , shoving,  imageId, color, image_url FROM rss LEFT JOIN filter ON rss.idFilter = filter.id ORDER BY name COLLATE UNICODE DESC")
    fun getAllMixedRSS(): LiveData<List<MixedRSS>>

    /**
     * Same as getAllMixedRSS but selects no image_url column.
     */
    @Query("SELECT rss.id as id, name, rss.url AS url, rss.id_server AS id_server , shoving,  imageId, color FROM rss LEFT JOIN filter ON rss.idFilter = filter.id ORDER BY name COLLATE UNICODE DESC")
    fun getAllMixedRSSNotLive(): List<MixedRSS>

    @Query("DELETE FROM rss")
    fun deleteAll()

    @Query("DELETE FROM rss WHERE id = :id")
    fun deleteById(id: Int)

    @Update
    fun update(rss: Rss)
}
