/*
 * Pairs a Purchase with a Stalking as two separately settable fields; it is declared Serializable,
 * and neither field is checked or linked to the other.
 */
package works.cheers.instastalker.data.model.stalkerapi;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PurchasedStalking implements Serializable {

    private Purchase purchase;
    private Stalking stalking;

    public Stalking getStalking() {
        return stalking;
    }

    public void setStalking(Stalking stalking) {
        this.stalking = stalking;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
