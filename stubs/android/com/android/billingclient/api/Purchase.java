/*
 * Part of the stand-in for the Google Play Billing library (com.android.billingclient:billing), which Maven
 * Central does not serve: only the members this app calls, written from its callers.
 */
package com.android.billingclient.api;

import java.util.List;

/** A purchase the store reports. Only a test's BillingStore creates one. */
public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;
    private final String originalJson;

    public Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged,
                    String originalJson) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.originalJson = originalJson;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
