/*
 * Part of the stand-in for the Google Play Billing library (com.android.billingclient:billing), which Maven
 * Central does not serve: only the members this app calls, written from its callers.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
