package com.garsatro.eduittraining.database.ratingdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RatingValueDao {

    @Query("SELECT * FROM rating")
    fun getAllRatings(): LiveData<List<RatingValue>>

    /**
     * Room runs non-LiveData queries on the calling thread and rejects them on the main thread
     * unless that is allowed.
     */
    @Query("SELECT * FROM rating")
    fun getAllRatingsNotLive(): List<RatingValue>

    @Query("SELECT * FROM rating WHERE id = :id")
    fun getRatingById(id: Int): LiveData<RatingValue>

    @Query("SELECT * FROM rating WHERE id = :id")
    fun getRatingByIdNotLive(id: Int): RatingValue

    @Query("SELECT * FROM rating WHERE related_id = :relatedId")
    fun getRatingByRelatedId(relatedId: Int): LiveData<RatingValue>

    @Query("SELECT * FROM rating WHERE related_id = :relatedId")
    fun getRatingByRelatedIdNotLive(relatedId: Int): RatingValue

    @Query("SELECT * FROM rating WHERE is_change = 1")
    fun getRatingWithStatusChangeNotLive(): List<RatingValue>

    @Query("SELECT * FROM rating WHERE is_private = 0")
    fun getAllRatingsWithPublicStatusNotLive(): List<RatingValue>

    /**
     * Private ratings whose related_id matches no rss.id; deleteAllByUser removes exactly this
     * set.
     */
    @Query(
        "SELECT * FROM rating WHERE is_private = 1 AND related_id NOT IN " +
                "(SELECT id FROM rss)"
    )
    fun getAllRatingsWithPrivateStatusNotLive(): List<RatingValue>

    @Delete
    fun deleteRating(ratingValue: RatingValue)

    @Query("DELETE FROM rating")
    fun deleteAll()

    @Query("DELETE FROM rating WHERE is_private = 1")
    fun deleteAllExternal()

    @Query("DELETE FROM rating WHERE is_private = 1 AND related_id NOT IN (SELECT id FROM rss)")
    fun deleteAllByUser()

    @Query("UPDATE rating SET is_private = 1")
    fun resetAllTypePublic()

    /**
     * REPLACE deletes and reinserts a row with the same id, so passing an existing id overwrites
     * it; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ratingValue: RatingValue): Long

    /**
     * Rows still at id_server -1, or whose related_id matches some rss id_server, are kept.
     */
    @Query("DELETE FROM rating WHERE is_private = 0 AND id_server != -1 AND rating.related_id NOT IN (SELECT id_server FROM rss);")
    fun deleteAllTypePrivate()
}
