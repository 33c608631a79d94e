/*
 * Part of the stand-in for the Google Play Billing library (not served by Maven Central): what the stand-in
 * BillingClient answers. The app's code never sets BillingClient.store; its default, UNPAID, connects, gives a price for
 * every product id asked, reports no purchases and ends every buy flow unpaid (user cancelled). Only test code
 * may put another store here (e.g. one that answers "paid").
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface BillingStore {

    /** The result and purchases of a buy flow, handed to the client's PurchasesUpdatedListener. */
    final class Outcome {
        public final BillingResult result;
        public final List<Purchase> purchases;

        public Outcome(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }
    }

    BillingResult connect();

    List<SkuDetails> skuDetails(List<String> skus, String type);

    List<Purchase> purchases(String type);

    Outcome buy(SkuDetails skuDetails, String accountId);

    BillingResult acknowledge(String purchaseToken);

    BillingResult consume(String purchaseToken);

    BillingStore UNPAID = new BillingStore() {
        @Override
        public BillingResult connect() {
            return new BillingResult(BillingClient.BillingResponseCode.OK, "");
        }

        @Override
        public List<SkuDetails> skuDetails(List<String> skus, String type) {
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : skus) {
                details.add(new SkuDetails(sku, "19,99 zł"));
            }
            return details;
        }

        @Override
        public List<Purchase> purchases(String type) {
            return Collections.emptyList();
        }

        @Override
        public Outcome buy(SkuDetails skuDetails, String accountId) {
            return new Outcome(new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "user cancelled"), null);
        }

        @Override
        public BillingResult acknowledge(String purchaseToken) {
            return new BillingResult(BillingClient.BillingResponseCode.OK, "");
        }

        @Override
        public BillingResult consume(String purchaseToken) {
            return new BillingResult(BillingClient.BillingResponseCode.OK, "");
        }
    };

}
