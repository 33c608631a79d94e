/*
 * Room access to the user's rss table, plus two read-only UNION queries that merge it with
 * fixed_rss into MixedRSS rows. Writes use REPLACE, and deletes match on the primary key. The
 * LiveData queries re-run when any table they read changes.
 */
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
     * With REPLACE, an existing id is deleted and rewritten. The returned rowid is a newly
     * generated key when id is 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rss: Rss): Long

    /**
     * Room inserts the whole list in one transaction, so if two items share an id, the later one
     * is the row that remains.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(rss: List<Rss>)

    @Delete
    fun delete(rss: Rss)

    /**
     * Each row is matched by id, and items with no stored row are skipped without error.
     */
    @Delete
    fun deleteItems(rsses: List<Rss>)

    @Query("SELECT * FROM rss WHERE id = :id LIMIT 1")
    fun getRss(id: Int): Rss

    /**
     * Sorted by name descending, which is the opposite of the ascending order in the mixed
     * queries.
     */
    @Query("SELECT * FROM rss ORDER BY name DESC")
    fun getAllRss(): LiveData<List<Rss>>

    @Query("SELECT * FROM rss ORDER BY name DESC")
    fun getAllRssNotLive(): List<Rss>

    /**
     * Aliases match MixedRSS fields: the user's feeds (rss) and the built-in feeds (fixed_rss)
     * whose url the user has not saved, fixed_rss first, then by name.
     */
    @Query("SELECT  id, idServer, url, name, rss, filterId, nameInDB, shoving, isDelete, is_edited, imageId FROM (SELECT id, id_server as idServer, url, name, 'rss' AS rss, filterId, null AS nameInDB, shoving, is_delete AS isDelete, is_edited AS is_edited, null AS imageId FROM rss UNION  SELECT  id, null as idServer, url, name, 'fixed_rss' AS rss, null AS  filterId, nameInDB, shoving, '0' AS isDelete, '0' AS is_edited, imageId FROM  fixed_rss WHERE url NOT IN  (SELECT url FROM rss )) ORDER BY rss,  name ASC;")
    fun getAllMixedRSS(): LiveData<List<MixedRSS>>

    /**
     * Same rows as getAllMixedRSS, read once.
     */
    @Query("SELECT  id, idServer, url, name, rss, filterId, nameInDB, shoving, isDelete, is_edited, imageId FROM (SELECT id, id_server as idServer, url, name, 'rss' AS rss, filterId, null AS nameInDB, shoving, is_delete AS isDelete, is_edited , null AS imageId FROM rss UNION  SELECT  id, null as idServer, url, name, 'fixed_rss' AS rss, null AS  filterId, nameInDB, shoving, '0' AS isDelete, '0' AS is_edited, imageId FROM  fixed_rss WHERE url NOT IN  (SELECT url FROM rss )) ORDER BY rss,  name ASC;")
    fun getAllMixedRSSNotLive(): List<MixedRSS>

    /**
     * Once rss is empty, the NOT IN filter excludes nothing, so every fixed_rss row appears in
     * getAllMixedRSS again.
     */
    @Query("DELETE FROM rss")
    fun deleteAll()

    @Query("DELETE FROM rss WHERE id = :id")
    fun deleteById(id: Int)

    /**
     * Matches on id, and an item whose id is not stored leaves the table unchanged.
     */
    @Update
    fun update(rss: Rss)
}
