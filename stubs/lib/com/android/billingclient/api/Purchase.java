/*
 * Stand-in for the Play Billing library (com.android.billingclient.api), a billing service; a plain
 * stand-in. It ALWAYS answers unpaid: a purchase flow ends as cancelled by the user with no purchase.
 * Only a test's own call to BillingClient.armPurchaseForTest can make the next flow end with one
 * purchase; no start, setting, date or key can. A Purchase is what a completed purchase flow reports.
 */
package com.android.billingclient.api;

public class Purchase {

    private final String orderId;

    private final String purchaseToken;

    private final long purchaseTime;

    /**
     * Only the stand-in client creates purchases (see BillingClient.armPurchaseForTest).
     */
    Purchase(String orderId, String purchaseToken, long purchaseTime) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The time of the purchase, in milliseconds since the epoch.
     */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * The token that identifies the purchase when it is consumed.
     */
    public String getPurchaseToken() {
        return purchaseToken;
    }
}
