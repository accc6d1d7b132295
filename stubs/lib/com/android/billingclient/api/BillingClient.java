/*
 * Stand-in for the Play Billing library (com.android.billingclient.api), a billing service; a plain
 * stand-in. It ALWAYS answers unpaid: a purchase flow ends as cancelled by the user with no purchase.
 * Only a test's own call to BillingClient.armPurchaseForTest can make the next flow end with one
 * purchase; no start, setting, date or key can. BillingClient connects (at once, always successfully), runs
 * purchase flows and consumes purchases, answering its listeners synchronously.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BillingClient {

    /**
     * Response codes of the billing calls.
     */
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    /** The one purchase a test armed for the next purchase flow, or null. */
    private static Purchase armedPurchase;

    /** Tokens of purchases this stand-in reported and that are not consumed yet. */
    private static final Set<String> issuedTokens = new HashSet<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * TEST ONLY. Arms exactly one purchase: the next purchase flow, of any client, ends OK with this
     * purchase instead of being cancelled, and its token can then be consumed once. Arming again
     * replaces a purchase that was not delivered yet. Nothing in the app calls this; without it every
     * purchase flow ends unpaid.
     */
    public static synchronized void armPurchaseForTest(String orderId, String purchaseToken, long purchaseTime) {
        armedPurchase = new Purchase(orderId, purchaseToken, purchaseTime);
    }

    /**
     * Takes the armed purchase (disarming it) and records its token as issued.
     */
    private static synchronized Purchase takeArmedPurchase() {
        Purchase purchase = armedPurchase;
        armedPurchase = null;
        if (purchase != null) {
            issuedTokens.add(purchase.getPurchaseToken());
        }
        return purchase;
    }

    private static synchronized boolean consumeIssuedToken(String purchaseToken) {
        return issuedTokens.remove(purchaseToken);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Connects and tells the listener the setup finished OK.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Runs a purchase flow. Unless a test armed a purchase, the flow ends as cancelled by the user:
     * the PurchasesUpdatedListener gets USER_CANCELED and no purchases. An armed purchase is reported
     * instead, with OK.
     *
     * @return OK when the flow ran, SERVICE_DISCONNECTED when the client is not connected
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        Purchase purchase = takeArmedPurchase();
        if (purchase == null) {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        } else {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        }
        return BillingResponse.OK;
    }

    /**
     * Consumes a purchase: OK for a token this stand-in issued and that was not consumed yet,
     * ITEM_NOT_OWNED for any other token, SERVICE_DISCONNECTED when the client is not connected.
     */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        if (!ready) {
            listener.onConsumeResponse(BillingResponse.SERVICE_DISCONNECTED, purchaseToken);
            return;
        }
        int responseCode = consumeIssuedToken(purchaseToken) ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        listener.onConsumeResponse(responseCode, purchaseToken);
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
