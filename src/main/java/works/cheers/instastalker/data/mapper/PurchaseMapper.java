package works.cheers.instastalker.data.mapper;

import works.cheers.instastalker.data.model.stalkerapi.Purchase;

public class PurchaseMapper {

    /**
     * Returns a new Purchase with the id, token and creation value copied from the given one.
     */
    public static Purchase toPurchase(works.cheers.instastalker.data.model.stalkerapi.Purchase purchaseBilling) {
        Purchase purchase = new Purchase();

        purchase.setPurchaseId(purchaseBilling.a());
        purchase.setToken(purchaseBilling.c());
        purchase.setCreated(purchaseBilling.b());

        return purchase;
    }
}
