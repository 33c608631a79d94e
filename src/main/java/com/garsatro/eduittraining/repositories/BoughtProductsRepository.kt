/*
 * Wraps a DAO for bought products, with reads limited to the current user through UserHelper,
 * which needs the context to be a BaseActivity. Inserts store the products as given, without
 * setting a user on them.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.garsatro.eduittraining.database.BoughtProductDB
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

class BoughtProductsRepository(var context: Context) {
    private val database = BoughtProductDB.getBoughtProductDatabase(context)
    /**
     * The !! throws at construction if the database getter returns null.
     */
    private val boughtProductDao = database!!.boughtProductDao()

    fun getAllBoughtProducts(): LiveData<List<BoughtProduct>> {
        return boughtProductDao.getAllProductsLiveData(UserHelper(context as BaseActivity).userId)
    }

    fun getAllNotLiveBoughtProducts(): List<BoughtProduct> {
        return boughtProductDao.getAllProductNotLiveData(UserHelper(context as BaseActivity).userId)
    }

    fun insertBoughtProduct(boughtProduct: BoughtProduct): Long {
        return boughtProductDao.insert(boughtProduct)
    }

    fun insertBoughtProducts(boughtProduct: List<BoughtProduct>) {
        boughtProductDao.insert(boughtProduct)
    }

    /**
     * There are two deleteAll overloads: this one clears the given user's rows, and the one
     * without arguments calls the DAO with no user id.
     */
    fun deleteAll(idUser: Long) {
        boughtProductDao.deleteAll(idUser)
    }

    fun deleteAll() {
        boughtProductDao.deleteAll()
    }

}
