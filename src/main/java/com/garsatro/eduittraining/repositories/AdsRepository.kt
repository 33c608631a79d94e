/*
 * Passes ad records straight through to a database DAO, giving both a LiveData list for observers
 * and a plain list for direct reads; no method here filters by user.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.garsatro.eduittraining.database.ADSDb
import com.garsatro.eduittraining.database.ads.AdsInfo

class AdsRepository(
    val context: Context
) {
    private val database = ADSDb.getAdDatabase(context)
    /**
     * The !! throws at construction if the ad database getter returns null.
     */
    private val adsDao = database!!.adsDao()

    fun getAllAdsLive(): LiveData<List<AdsInfo>> {
        return adsDao.getAllAds()
    }

    fun getAllNotLiveAds(): List<AdsInfo> {
        return adsDao.getAllNotLiveAds()
    }

    fun deleteById(id: Long) {
        adsDao.deleteById(id)
    }

    fun update(adsInfo: AdsInfo) {
        adsDao.update(adsInfo)
    }

    fun insert(adsInfo: AdsInfo) {
        adsDao.insert(adsInfo)
    }

    fun delete(adsInfo: AdsInfo) {
        adsDao.delete(adsInfo)
    }

    fun deleteItems(adsInfoList: List<AdsInfo>) {
        adsDao.deleteItems(adsInfoList)
    }

    fun deleteAll() {
        adsDao.deleteAll()
    }


}
