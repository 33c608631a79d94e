/*
 * Bridges the UI to rating storage by passing calls straight to the RatingRepository given at
 * construction, using both member functions and function-typed properties for the same job. Live
 * queries return LiveData for observation, while the NotLive variants return plain lists or
 * nullable values directly from the repository call.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.repositories.RatingRepository

class RatingViewModel(val ratingRepository: RatingRepository): ViewModel() {
    /**
     * Read once when the ViewModel is built, so every observer shares the LiveData the repository
     * held at that moment.
     */
    val getAllRatings : LiveData<List<RatingValue>> = ratingRepository.getAllRatings
    val getAllRatingsNotLive : () -> List<RatingValue> = {ratingRepository.getAllRatingsNotLive()}
    val getRatingWithStatusChangeNotLive : () -> List<RatingValue> = {ratingRepository.getRatingWithStatusChangeNotLive()}
    fun getAllRatingsWithStatusNotLive(typeId:Int):List<RatingValue> {
        return ratingRepository.getAllRatingsWithStatusNotLive(typeId)
    }
    fun getRatingById(id: Int): LiveData<RatingValue> {
        return ratingRepository.getRatingById(id)
    }
    /**
     * Null when the repository finds no rating with this id, unlike the non-null LiveData variant
     * above.
     */
    fun getRatingByIdNotLive(id: Int): RatingValue? {
        return ratingRepository.getRatingByIdNotLive(id)
    }
    fun getRatingByRelatedId(relatedId: Int): LiveData<RatingValue> {
        return ratingRepository.getRatingByRelatedId(relatedId)
    }
    /**
     * Null when no rating has this related id.
     */
    fun getRatingByRelatedIdNotLive(relatedId : Int) : RatingValue?{
        return ratingRepository.getRatingByRelatedIdNotLive(relatedId)
    }

    /**
     * Returns the repository's Long unchanged.
     */
    fun insert(ratingValue: RatingValue) : Long {
        return ratingRepository.insert(ratingValue)
    }
    val deleteAll: () -> Unit = {ratingRepository.deleteAll()}
    val deleteAllType : (itype:Int) -> Unit={ratingRepository.deleteAllType(it)}
    val deleteRating : (RatingValue) -> Unit = {ratingRepository.deleteRating(it)}
    val deletePrivateRatings : () -> Unit = {ratingRepository.deletePrivateRatings()}
    val deletePublicRatings : () -> Unit = {}
    val deleteAllExternal : () -> Unit = {ratingRepository.deleteAllExternal()}

}
