/*
 * Exposes offer reads and edits: the full and liked offer queries are read once at construction,
 * while the other members forward to the repository each time they are called.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.repositories.OffersRepository

/**
 * offersRepository is a public val, so callers can also reach the repository directly.
 */
class OfferViewModel(val offersRepository : OffersRepository) : ViewModel() {
    val getAllOfferLiveData = offersRepository.getAllOfferLiveData()
    val getAllLikedOfferLiveData = offersRepository.getAllLikedOfferLiveData()
    val getAllOfferNotLiveData: () -> List<Offer> = {
        offersRepository.getAllOfferNotLiveData()
    }
    val getAllLikedOfferNotLiveData: () -> List<Offer> = {
        offersRepository.getAllLikedOfferNotLiveData()
    }
    val deleteById: (Long) -> Unit = { id ->
        offersRepository.deleteById(id)
    }
    val delete: (Offer) -> Unit = { offer ->
        offersRepository.delete(offer)
    }
    /**
     * The list may hold null elements; they are left out of the delete.
     */
    val deleteItems: (offers: List<Offer?>) -> Unit = { offers ->
        offersRepository.deleteItems(offers.filterNotNull())
    }
    val insert: (Offer) -> Unit = { offer ->
        offersRepository.insert(offer)
    }
    val insertList: (List<Offer>) -> Unit = { offer ->
        offersRepository.insert(offer)
    }
    /**
     * Passes the id to the repository's one-argument deleteAll, while deleteAll below calls the
     * overload with no argument.
     */
    val deleteAllByUserId: (Long) -> Unit = { id ->
        offersRepository.deleteAll(id)
    }
    fun deleteAll() {
        offersRepository.deleteAll()
    }
}
