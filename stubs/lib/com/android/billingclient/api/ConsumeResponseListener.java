/*
 * Stand-in for the Play Billing library (com.android.billingclient.api), a billing service; a plain
 * stand-in. It ALWAYS answers unpaid: a purchase flow ends as cancelled by the user with no purchase.
 * Only a test's own call to BillingClient.armPurchaseForTest can make the next flow end with one
 * purchase; no start, setting, date or key can. ConsumeResponseListener receives the result of consuming a purchase.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    /**
     * Called with a BillingClient.BillingResponse code and the token that was to be consumed.
     */
    void onConsumeResponse(int responseCode, String purchaseToken);
}
