/*
 * Room access to ratings_values. The LiveData methods re-run whenever the table changes. The
 * NotLive variants read once, and Room refuses them on the main thread by default.
 */
package com.garsatro.eduittraining.database.ratingdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RatingValueDao {

    @Query("SELECT * FROM ratings_values")
    fun getAllRatings(): LiveData<List<RatingValue>>

    @Query("SELECT * FROM ratings_values")
    fun getAllRatingsNotLive(): List<RatingValue>

    @Query("SELECT * FROM ratings_values WHERE id = :id")
    fun getRatingById(id: Int): LiveData<RatingValue>

    @Query("SELECT * FROM ratings_values WHERE id = :id")
    fun getRatingByIdNotLive(id: Int): RatingValue

    /**
     * Room fills a single-object result from the first row read, so if several ratings share
     * related_id only one is returned.
     */
    @Query("SELECT * FROM ratings_values WHERE related_id = :relatedId")
    fun getRatingByRelatedId(relatedId: Int): LiveData<RatingValue>

    @Query("SELECT * FROM ratings_values WHERE related_id = :relatedId")
    fun getRatingByRelatedIdNotLive(relatedId: Int): RatingValue

    /**
     * Booleans are stored as 0 and 1, so this returns the rows whose isChange is true.
     */
    @Query("SELECT * FROM ratings_values WHERE is_change = 1")
    fun getRatingWithStatusChangeNotLive(): List<RatingValue>

    @Query("SELECT * FROM ratings_values WHERE is_private = 0")
    fun getAllRatingsWithPublicStatusNotLive(): List<RatingValue>

    @Query("SELECT * FROM ratings_values WHERE is_private = 1")
    fun getAllRatingsWithPrivateStatusNotLive(): List<RatingValue>

    @Delete
    fun deleteRating(ratingValue: RatingValue)

    @Query("DELETE FROM ratings_values")
    fun deleteAll()

    @Query("DELETE FROM ratings_values WHERE is_private = 1")
    fun deleteAllExternal()

    /**
     * Removes rows whose related value is 1 to 6 and keeps every other row.
     */
    @Query("DELETE FROM ratings_values where related in (1,2,3,4,5,6)")
    fun deleteAllByUser()

    /**
     * Sets is_private to 1 on every row, so a later getAllRatingsWithPublicStatusNotLive returns
     * an empty list.
     */
    @Query("UPDATE ratings_values SET is_private = 1")
    fun resetAllTypePublic()

    /**
     * With REPLACE, an insert whose id already exists deletes the old row and writes the new one.
     * The returned Long is the rowid, freshly generated when id is 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ratingValue: RatingValue): Long

    @Query("DELETE FROM ratings_values where is_private = 1")
    fun deleteAllTypePrivate()
}
