/*
 * Stand-in for the Google Play Billing library (com.android.billingclient:billing), which Maven Central does
 * not serve. Only the members this app calls, written from its callers. It never charges anybody: what it
 * answers comes from the static `store`, whose default (BillingStore.UNPAID) connects, prices the products
 * asked for, owns nothing and ends every buy flow as cancelled by the user. Only test code replaces it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BillingClient {

    /** What this client answers. The app never sets it; only test code may replace it. */
    public static volatile BillingStore store = BillingStore.UNPAID;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int FEATURE_NOT_SUPPORTED = -2;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, as the setup callback of a real connection would. */
    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            BillingResult result = store.connect();
            connected = result.getResponseCode() == BillingResponseCode.OK;
            stateListener.onBillingSetupFinished(result);
        });
    }

    public void endConnection() {
        connected = false;
    }

    private BillingResult notConnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!connected) {
            responseListener.onQueryPurchasesResponse(notConnected(), java.util.Collections.emptyList());
            return;
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""),
                store.purchases(params.getProductType()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!connected) {
            responseListener.onSkuDetailsResponse(notConnected(), null);
            return;
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""),
                store.skuDetails(params.getSkusList(), params.getType()));
    }

    /** The outcome goes to the listener given to the builder, on the main thread. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return notConnected();
        }
        BillingStore.Outcome outcome = store.buy(params.getSkuDetails(), params.getObfuscatedAccountId());
        if (listener != null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(outcome.result, outcome.purchases));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(
                connected ? store.acknowledge(params.getPurchaseToken()) : notConnected());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(
                connected ? store.consume(params.getPurchaseToken()) : notConnected(),
                params.getPurchaseToken());
    }
}
