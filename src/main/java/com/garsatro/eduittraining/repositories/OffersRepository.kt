/*
 * Wraps the offer DAO from OfferDB and forwards each call unchanged. The "Liked" getters call the
 * same DAO query names as the plain getters but pass the current user id, which a new UserHelper
 * reads on every call.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.OfferDB
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.utils.UserHelper

class OffersRepository(var context: Context) {

    private val database = OfferDB.getOfferDatabase(context)
    /**
     * The !! makes construction throw when OfferDB returns no database.
     */
    private val offerDao = database!!.offerDao()


    fun getAllOfferLiveData(): LiveData<List<Offer>> = offerDao.getAllOfferLiveData()

    /**
     * The user id is read when the method is called, not at construction, so a user change between
     * calls is picked up.
     */
    fun getAllLikedOfferLiveData(): LiveData<List<Offer>> =
        offerDao.getAllOfferLiveData(UserHelper(context).userId)

    fun getAllOfferNotLiveData(): List<Offer> = offerDao.getAllOfferNotLiveData()

    fun getAllLikedOfferNotLiveData(): List<Offer> =
        offerDao.getAllOfferNotLiveData(UserHelper(context).userId)

    fun deleteById(id: Long) = offerDao.deleteById(id)

    fun delete(offer: Offer) = offerDao.delete(offer)

    fun deleteItems(offers: List<Offer>) = offerDao.deleteItems(offers)

    fun insert(offer: Offer) = offerDao.insert(offer)

    fun insert(offer: List<Offer>) = offerDao.insert(offer)

    /**
     * This overload passes a user id to the DAO, while the no-argument version below calls the
     * DAO's parameterless deleteAll.
     */
    fun deleteAll(userId: Long) = offerDao.deleteAll(userId)

    fun deleteAll() = offerDao.deleteAll()
}
