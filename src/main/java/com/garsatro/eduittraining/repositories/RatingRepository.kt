/*
 * Wraps ratingValueDao from RatingDB. Several operations are exposed as function-typed properties
 * instead of methods, and callers invoke them like functions, for example getAllRatingsNotLive().
 * The Int codes 1 and 2 choose between two DAO calls in getAllRatingsWithStatusNotLive and
 * deleteAllType, and other codes fall back differently in each. getAllRatings is evaluated once,
 * so a repository keeps one LiveData instance.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.RatingDB
import com.garsatro.eduittraining.database.ratingdb.RatingValue

class RatingRepository(var context: Context) {
    private val database = RatingDB.getRatingDatabase(context)
    private val ratingValueDao = database!!.ratingValueDao()

    /**
     * Initialized during construction in declaration order, so it must stay below ratingValueDao.
     * Moved above it, the constructor would dereference an uninitialized field.
     */
    val getAllRatings: LiveData<List<RatingValue>> = ratingValueDao.getAllRatings()
    /**
     * Unlike getAllRatings, this lambda runs the DAO query again each time it is invoked.
     */
    val getAllRatingsNotLive: () -> List<RatingValue> =
        { ratingValueDao.getAllRatingsNotLive() }

    // Type 1 is public, type 2 is private
    fun getAllRatingsWithStatusNotLive(type: Int): List<RatingValue> =
        when (type) {
            1 -> ratingValueDao.getAllRatingsWithPublicStatusNotLive()
            // Only code 2 reaches the private query; 1 and every other value use the public one.
            2 -> ratingValueDao.getAllRatingsWithPrivateStatusNotLive()
            else -> ratingValueDao.getAllRatingsWithPublicStatusNotLive()
        }

    /**
     * A lambda property, so the DAO query runs once per invocation.
     */
    val getRatingWithStatusChangeNotLive: () -> List<RatingValue> =
        { ratingValueDao.getRatingWithStatusChangeNotLive() }

    fun getRatingById(id: Int): LiveData<RatingValue> = ratingValueDao.getRatingById(id)

    fun getRatingByIdNotLive(id: Int): RatingValue = ratingValueDao.getRatingByIdNotLive(id)

    fun getRatingByRelatedId(relatedId: Int): LiveData<RatingValue> = ratingValueDao.getRatingByRelatedId(relatedId)

    fun getRatingByRelatedIdNotLive(relatedId: Int): RatingValue = ratingValueDao.getRatingByRelatedIdNotLive(relatedId)

    val deleteAll: () -> Unit = { ratingValueDao.deleteAll() }

    /**
     * Code 1 calls resetAllTypePublic and code 2 calls deleteAllTypePrivate. Any other code does
     * nothing, unlike the getter above, which falls back to public.
     */
    val deleteAllType: (Int) -> Unit =
        {
            when (it) {
                1 -> ratingValueDao.resetAllTypePublic()
                2 -> ratingValueDao.deleteAllTypePrivate()
            }
        }

    /**
     * Returns the DAO's Long insert result unchanged.
     */
    fun insert(ratingValue: RatingValue): Long = ratingValueDao.insert(ratingValue)

    val deleteRating: (RatingValue) -> Unit = { ratingValueDao.deleteRating(it) }

    /**
     * Makes the same DAO call as deleteAllType(2).
     */
    val deletePrivateRatings: () -> Unit = { ratingValueDao.deleteAllTypePrivate() }

    val deleteAllExternal: () -> Unit = { ratingValueDao.deleteAllExternal() }
}
