/*
 * Stand-in for the Play Billing library (com.android.billingclient.api), a billing service; a plain
 * stand-in. It ALWAYS answers unpaid: a purchase flow ends as cancelled by the user with no purchase.
 * Only a test's own call to BillingClient.armPurchaseForTest can make the next flow end with one
 * purchase; no start, setting, date or key can. BillingFlowParams names the product a purchase flow is for.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;

    private String skuType;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
