/*
 * Stand-in for the Play Billing library (com.android.billingclient.api), a billing service; a plain
 * stand-in. It ALWAYS answers unpaid: a purchase flow ends as cancelled by the user with no purchase.
 * Only a test's own call to BillingClient.armPurchaseForTest can make the next flow end with one
 * purchase; no start, setting, date or key can. BillingClientStateListener receives the state of the connection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    /**
     * Called when the connection is set up, with a BillingClient.BillingResponse code.
     */
    void onBillingSetupFinished(int responseCode);

    /**
     * Called when the connection is lost.
     */
    void onBillingServiceDisconnected();
}
