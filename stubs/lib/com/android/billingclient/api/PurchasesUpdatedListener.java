/*
 * Stand-in for the Play Billing library (com.android.billingclient.api), a billing service; a plain
 * stand-in. It ALWAYS answers unpaid: a purchase flow ends as cancelled by the user with no purchase.
 * Only a test's own call to BillingClient.armPurchaseForTest can make the next flow end with one
 * purchase; no start, setting, date or key can. PurchasesUpdatedListener receives the result of a purchase flow.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * Called with the flow's response code (BillingClient.BillingResponse) and its purchases, which are
     * null unless the code is OK.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
