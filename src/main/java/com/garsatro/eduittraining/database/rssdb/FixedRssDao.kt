/*
 * Room access to the fixed_rss table of built-in feeds. RssDao's mixed queries read these rows
 * only for urls that are not saved in rss.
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
interface FixedRssDao {

    /**
     * With IGNORE, a row that clashes with an existing key is skipped and the call returns -1
     * instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(fixedRss: FixedRss): Long

    @Delete
    fun delete(fixedRss: FixedRss)

    @Query("SELECT * FROM fixed_rss WHERE id = :id LIMIT 1")
    fun getRss(id: Int): FixedRss

    /**
     * Sorted by name descending, so "Zeta" comes before "Alpha".
     */
    @Query("SELECT * FROM fixed_rss ORDER BY name DESC")
    fun getAllRss(): LiveData<List<FixedRss>>

    @Query("SELECT * FROM fixed_rss ORDER BY name DESC")
    fun getAllRssNotLive(): List<FixedRss>

    @Query("DELETE FROM fixed_rss")
    fun deleteAll()

    @Query("DELETE FROM fixed_rss WHERE id = :id")
    fun deleteById(id: Long)

    @Update
    fun update(fixedRss: FixedRss)

    @Query("SELECT * FROM fixed_rss ORDER BY name DESC")
    fun getEmpty(): LiveData<List<FixedRss>>
}
