package works.cheers.instastalker.data.model.stalkerapi;

/**
 * A store purchase as sent to stalker-api: the order id, its token and the purchase time in
 * milliseconds.
 */
@SuppressWarnings("unused")
public class Purchase {

    private String purchaseId;
    private String token;
    private long created;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
