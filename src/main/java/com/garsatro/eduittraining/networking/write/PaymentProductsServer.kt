/*
 * Stores the payment products timestamp in the activity's preferences.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.models.ProductsResponse
import com.garsatro.eduittraining.ui.activities.BaseActivity
import retrofit2.Response

class PaymentProductsServer(val activity: Activity) {

    /**
     * The cast throws ClassCastException if the activity is not a BaseActivity.
     */
    var baseActivity: BaseActivity = activity as BaseActivity

    fun getProducts(response: Response<ProductsResponse>) {
    }

    /**
     * A null time is stored as 0 under "payment_products_time".
     */
    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager.edit().putLong("payment_products_time", time
                ?: 0).apply()
    }
}
