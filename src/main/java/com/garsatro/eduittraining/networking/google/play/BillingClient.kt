/*
 * Connects an activity to Google Play Billing, reports in-app purchases to the app's own server
 * and loads product details for a subclass. connectToGooglePlayBilling starts one connection per
 * cycle; on success it queries existing in-app purchases and, on a worker thread, fetches product
 * details in chunks of ten before handing them to skuDetails. Purchases from the purchase listener
 * (which buyNewProduct leads to) and from the purchase query both go through addTransaction, which
 * posts the first product id and the token to userServer and then reloads the bought-products
 * list. On a setup error, a snackbar is shown again every 500 ms by a worker thread until a button
 * is pressed, with isWork, idThread and threadIsWork shared between the handlers and that thread.
 */
package com.garsatro.eduittraining.networking.google.play

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient as PlayBillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.TransactionRequestData
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.dialogs.snack.SnackBar
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils

/**
 * Subclasses receive the loaded product details through skuDetails and can start a purchase with
 * buyNewProduct; the activity supplies the context, userServer, the root view for snackbars and
 * the active and hideAllSnackBars flags.
 */
abstract class BillingClient(val baseActivity: BaseActivity) {

    /**
     * Guards connectToGooglePlayBilling: while true, further calls do nothing. It is cleared only
     * by the snackbar button handlers.
     */
    private var isWork = false

    /**
     * The listener handles results of a billing flow. Only purchases that are PURCHASED and not
     * yet acknowledged are sent to the server, so PENDING purchases (allowed by
     * enablePendingPurchases) and acknowledged ones are skipped. A non-OK result or a null list
     * sends nothing.
     */
    var billingClient = PlayBillingClient.newBuilder(baseActivity)
        .enablePendingPurchases()
        .setListener { billingResult, purchases ->
            if (billingResult.responseCode == PlayBillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            addTransaction(purchase)
                        }
                    }
                }
            }
        }
        .build()

    /**
     * Unlike the listener, this sends every returned in-app purchase to the server, whatever its
     * state or acknowledgement. A non-OK result sends nothing.
     */
    private fun getPaidProducts() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(PlayBillingClient.ProductType.INAPP)
                .build()
        ) { result, purchases ->
            if (result.responseCode == PlayBillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    addTransaction(purchase)
                }
            }
        }
    }

    private fun sentPurchase(purchase: Purchase) {
        baseActivity.userServer.sentPurchase(purchase)
    }

    private fun acknowledge(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
            if (result.responseCode == PlayBillingClient.BillingResponseCode.OK) {
                ViewUtils(baseActivity).showToast("acknowledgePurchase!")
            }
        }
    }

    /**
     * Only the first product id of the purchase goes into the request, together with its token.
     * Once the server call completes, the callback reloads the list of bought products.
     */
    private fun addTransaction(purchase: Purchase) {
        baseActivity.userServer.addTransaction(
            TransactionRequestData(
                purchase.products[0],
                purchase.purchaseToken
            )
        ) { baseActivity.userServer.getListBoughtProducts() }
    }

    private fun consumed(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(consumeParams) { result, outToken ->
            if (result.responseCode == PlayBillingClient.BillingResponseCode.OK) {
                ViewUtils(baseActivity).showToast("Consumed!  $outToken")
            }
        }
    }

    /**
     * Start time in milliseconds of the snackbar re-show loop that currently owns the display. 0
     * means no loop owns it, and only then can a new loop start.
     */
    private var idThread: Long = 0
    private var threadIsWork = false

    /**
     * Calls made while isWork is true return at once. On OK it loads purchases and product
     * details. On the four handled error codes it shows a snackbar kept on screen by a worker
     * thread. Other codes are ignored, and isWork stays true in that case.
     */
    fun connectToGooglePlayBilling(listOfProducts: List<String>) {
        if (!isWork) {
            isWork = true
            // Local to this call and captured by both the button handlers and the loop thread, so
            // pressing a button stops only the loop started by this call.
            var clickOk = false
            billingClient.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        PlayBillingClient.BillingResponseCode.OK -> {
                            getPaidProducts()
                            getProductDetails(listOfProducts)
                        }

                        // The first button only ends the loop and clears isWork. The retry button
                        // also resets idThread to 0, which ends the running loop because its id no
                        // longer matches, and then connects again.
                        PlayBillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                            val snack = SnackBar(
                                baseActivity,
                                baseActivity.findViewById(R.id.content)
                            ).showTwoButtonSnackBar(
                                {
                                    clickOk = true
                                    isWork = false
                                },
                                baseActivity.getString(R.string.problem_connecting_to_google_play),
                                true,
                                {
                                    clickOk = true
                                    idThread = 0
                                    isWork = false
                                    connectToGooglePlayBilling(listOfProducts)
                                },
                                baseActivity.getString(R.string.try_again)
                            )
                            // A loop starts only when threadIsWork is false.
                            if (!threadIsWork) {
                                clickOk = false
                                // Keep re-showing the snackbar every 500 ms until the user reacts
                                Thread(
                                    Runnable {
                                        // Worked case: a loop starts at 1700 ms and stores that
                                        // value as its id. If retry later sets idThread to 0 and a
                                        // new loop stores 2400, the first loop sees idThread !=
                                        // 1700 and exits, so at most one loop shows the snackbar
                                        // at a time. The loop also stops once clickOk is set or
                                        // the activity is no longer active. While hideAllSnackBars
                                        // is set it keeps running but skips show().
                                        if (idThread == 0L) {
                                            val id = System.currentTimeMillis()
                                            idThread = id
                                            while (!clickOk && idThread == id && baseActivity.active) {
                                                if (!baseActivity.hideAllSnackBars) {
                                                    baseActivity.runOnUiThread {
                                                        snack.show()
                                                    }
                                                }
                                                Thread.sleep(500)
                                            }
                                            // Only a loop that still owns idThread clears
                                            // threadIsWork. A loop ended by a reset leaves it to
                                            // the loop that replaced it.
                                            if (idThread == id) {
                                                threadIsWork = false
                                            }
                                        }
                                    }
                                ).start()
                            }
                        }

                        // Same flow as SERVICE_DISCONNECTED, with a message saying Google Play is
                        // not available.
                        PlayBillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                            val snack = SnackBar(
                                baseActivity,
                                baseActivity.findViewById(R.id.content)
                            ).showTwoButtonSnackBar(
                                {
                                    clickOk = true
                                    isWork = false
                                },
                                baseActivity.getString(R.string.google_play_is_not_available),
                                true,
                                {
                                    clickOk = true
                                    idThread = 0
                                    isWork = false
                                    connectToGooglePlayBilling(listOfProducts)
                                },
                                baseActivity.getString(R.string.try_again)
                            )
                            if (!threadIsWork) {
                                clickOk = false
                                Thread(
                                    Runnable {
                                        if (idThread == 0L) {
                                            val id = System.currentTimeMillis()
                                            idThread = id
                                            while (!clickOk && idThread == id && baseActivity.active) {
                                                if (!baseActivity.hideAllSnackBars) {
                                                    baseActivity.runOnUiThread {
                                                        snack.show()
                                                    }
                                                }
                                                Thread.sleep(500)
                                            }
                                            if (idThread == id) {
                                                threadIsWork = false
                                            }
                                        }
                                    }
                                )
                                    .start()
                            }
                        }

                        // Here the first button also resets idThread. The retry button does not
                        // set clickOk, but resetting idThread already makes the old loop exit at
                        // its next check.
                        PlayBillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                            val snack = SnackBar(
                                baseActivity,
                                baseActivity.findViewById(R.id.content)
                            ).showTwoButtonSnackBar(
                                {
                                    clickOk = true
                                    idThread = 0
                                    isWork = false
                                },
                                baseActivity.getString(R.string.problem_connecting_to_google_play),
                                true,
                                {
                                    isWork = false
                                    idThread = 0
                                    connectToGooglePlayBilling(listOfProducts)
                                },
                                baseActivity.getString(R.string.try_again)
                            )
                            if (!threadIsWork) {
                                clickOk = false
                                Thread(
                                    Runnable {
                                        if (idThread == 0L) {
                                            val id = System.currentTimeMillis()
                                            idThread = id
                                            while (!clickOk && idThread == id && baseActivity.active) {
                                                if (!baseActivity.hideAllSnackBars) {
                                                    baseActivity.runOnUiThread {
                                                        snack.show()
                                                    }
                                                }
                                                Thread.sleep(500)
                                            }
                                            if (idThread == id) {
                                                threadIsWork = false
                                            }
                                        }
                                    }
                                ).start()
                            }
                        }

                        // The false argument gives this snackbar no retry action, so its only
                        // button sets clickOk and clears isWork. idThread is left at the loop's
                        // id.
                        PlayBillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                            val snack = SnackBar(
                                baseActivity,
                                baseActivity.findViewById(R.id.content)
                            ).showTwoButtonSnackBar(
                                {
                                    clickOk = true
                                    isWork = false
                                },
                                baseActivity.getString(R.string.google_play_is_not_available_on_this_device),
                                false
                            )
                            if (!threadIsWork) {
                                clickOk = false
                                Thread(
                                    Runnable {
                                        if (idThread == 0L) {
                                            val id = System.currentTimeMillis()
                                            idThread = id
                                            while (!clickOk && idThread == id && baseActivity.active) {
                                                if (!baseActivity.hideAllSnackBars) {
                                                    baseActivity.runOnUiThread {
                                                        snack.show()
                                                    }
                                                }
                                                Thread.sleep(500)
                                            }
                                            if (idThread == id) {
                                                threadIsWork = false
                                            }
                                        }
                                    }
                                ).start()
                            }
                        }
                    }
                }

                // This calls connectToGooglePlayBilling again, which goes ahead only if isWork has
                // been cleared by then.
                override fun onBillingServiceDisconnected() {
                    connectToGooglePlayBilling(listOfProducts)
                }

            })
        }
    }

    /**
     * Public entry point that passes the ids straight to getListOfProducts, and is also called
     * after a successful setup.
     */
    fun getProductDetails(listOfProducts: List<String>) {
        getListOfProducts(listOfProducts)
    }

    private fun getListOfProducts(listOfProducts: List<String>) {
        // The ids are queried in chunks of at most ten. For example, 23 ids become three chunks of
        // 10, 10 and 3. An empty list gives no chunks, so skuDetails is called at once with an
        // empty list.
        val listOfGoogleProduct = listOfProducts.chunked(10)
        val size = listOfGoogleProduct.size
        val skuDetails = ArrayList<SkuDetails>()
        // Query the chunks one after another, waiting for each callback before moving on
        Thread {
            var i = 0
            var count = 0
            while (i != size) {
                // This local flag shadows the class field. The query callback clears it so that
                // the waiting loop below can continue.
                var isWork = true
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOfGoogleProduct[i])
                    .setType(PlayBillingClient.ProductType.INAPP)
                    .build()
                billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == PlayBillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        skuDetails.addAll(skuDetailsList)
                        i++
                        count = 0
                        isWork = false
                    } else {
                        // After a failed or null result, i stays the same and the same chunk is
                        // queried again. count is reset only on success. For the first chunk, the
                        // eleventh failure in a row pushes count to 11, which is above 10, so that
                        // chunk is skipped.
                        count++
                        if (count > 10) {
                            i++
                        }
                        isWork = false
                    }
                }
                // Polls every 10 ms until the callback has run. This makes the chunks go out one
                // after another instead of all at once.
                while (isWork) {
                    Thread.sleep(10)
                }
            }
            // Called on this worker thread, not the UI thread, so UI work in the override must be
            // posted to the main thread.
            skuDetails(skuDetails, listOfProducts)
        }.start()
    }

    /**
     * Starts the Play purchase screen for one product and tags it with the current user's id from
     * UserHelper as the account id. The result arrives in the listener set on billingClient.
     */
    fun buyNewProduct(skuDetails: SkuDetails) {
        billingClient.launchBillingFlow(
            baseActivity,
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(UserHelper(baseActivity).userId.toString())
                .build()
        )
    }

    /**
     * Receives the product details collected from all chunks that succeeded, which can be fewer
     * than requested, along with the original id list.
     */
    abstract fun skuDetails(details: List<SkuDetails>, listOfProducts: List<String>)

}
