/*
 * Replaces the locally stored bought products with the server's list and records when payments
 * were last updated. getProducts does its parsing and database work on a new thread, while
 * setTimeOfUpdate writes the "payments_time" preference directly.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity

import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.models.BoughtProductsData
import com.garsatro.eduittraining.models.BoughtProductsResponse
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper

import retrofit2.Response

class BoughtProductsServer(val activity: Activity) {
    var baseActivity = activity as BaseActivity

    fun getProducts(response: Response<BoughtProductsResponse>) {
        Thread {
            // Throws NullPointerException inside the thread if the response has no body.
            val boughtProducts = response.body()!!.getDataClass(
                baseActivity,
                Array<BoughtProductsData>::class.java
            )
            // All rows are removed first, so afterwards only the server list or the single
            // placeholder row remains.
            this.baseActivity.boughtProductsViewModel.deleteAll()
            // An empty or unparsable list stores one row with -1 in every id field and the current
            // user id.
            if (boughtProducts.isNullOrEmpty()) {
                this.baseActivity.boughtProductsViewModel.insertBoughtProduct(
                    BoughtProduct(
                        id = -1,
                        relatedId = -1,
                        related = -1,
                        paymentProductId = "-1",
                        userId = UserHelper(baseActivity).userId
                    )
                )
            } else {
                val boughtProductsList = mutableListOf<BoughtProduct>()
                for(boughtProduct in boughtProducts) {
                    // The server id serves as both the local id and idServer.
                    boughtProductsList.add(BoughtProduct(
                        id = boughtProduct.id,
                        idServer = boughtProduct.id,
                        relatedId = boughtProduct.product.relatedId,
                        related = boughtProduct.product.related,
                        paymentProductId = boughtProduct.product.paymentProductId,
                        userId = UserHelper(baseActivity).userId
                    ))
                }
                this.baseActivity.boughtProductsViewModel.insertBoughtProducts(boughtProductsList.toList())
            }
        }.start()
    }

    /**
     * Stores the given time, or 0 when none is passed.
     */
    fun setTimeOfUpdate(time : Long? = null) {
        this.baseActivity.preferenceManager.edit().putLong(
            "payments_time",
            time ?: 0
        ).apply()
    }
}
