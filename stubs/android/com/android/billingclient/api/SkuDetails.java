/*
 * Part of the stand-in for the Google Play Billing library (com.android.billingclient:billing), which Maven
 * Central does not serve: only the members this app calls, written from its callers.
 */
package com.android.billingclient.api;

/** A product the store offers: its id and its price, formatted for display. */
public final class SkuDetails {
    private final String sku;
    private final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
