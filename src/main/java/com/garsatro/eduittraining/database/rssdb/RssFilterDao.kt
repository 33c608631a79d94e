/*
 * Room access to rss_filter rows, each of which links an rss_id to shoving and editable flags.
 */
package com.garsatro.eduittraining.database.rssdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface RssFilterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rssFilter: RssFilter)

    @Delete
    fun delete(rssFilter: RssFilter)

    /**
     * Matches on id. With REPLACE, an update that breaks a unique constraint replaces the clashing
     * row instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(rssFilter: RssFilter)

    @Query("SELECT * FROM rss_filter WHERE id = :id")
    fun getRss(id: Int): LiveData<RssFilter>

    @Query("SELECT * FROM rss_filter ORDER BY rss_id DESC")
    fun getAllRss(): LiveData<List<RssFilter>>

    @Query("DELETE FROM rss_filter WHERE id = :id")
    fun deleteById(id: Long)
}
