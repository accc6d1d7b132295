package works.cheers.instastalker.data.mapper;

import works.cheers.instastalker.data.model.stalkerapi.Purchase;

public class PurchaseMapper {

    /**
     * Returns a new Purchase with the order id, token and purchase time copied from the billing purchase.
     */
    public static Purchase toPurchase(com.android.billingclient.api.Purchase purchaseBilling) {
        Purchase purchase = new Purchase();

        purchase.setPurchaseId(purchaseBilling.getOrderId());
        purchase.setToken(purchaseBilling.getPurchaseToken());
        purchase.setCreated(purchaseBilling.getPurchaseTime());

        return purchase;
    }
}
