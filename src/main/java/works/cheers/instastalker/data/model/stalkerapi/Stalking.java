/*
 * Describes one stalking record: the two users involved, when the record was created, and a set of
 * status flags, held as plain fields with getters and setters. toString prints every field on one
 * line for logging.
 */
package works.cheers.instastalker.data.model.stalkerapi;

@SuppressWarnings("unused")
public class Stalking {

    /**
     * Ids and usernames for both sides are stored separately, and nothing here keeps a username in
     * step with its id.
     */
    private String id;
    private String stalkerUserId;
    private String stalkerUsername;
    private String stalkedUserId;
    private String stalkedUsername;
    /**
     * A raw long; this class sets no unit, and the value defaults to 0.
     */
    private long created;
    /**
     * Each flag is independent. Nothing here stops expired and deleted both being true, or
     * purchased being true while purchaseId is null.
     */
    private boolean trial;
    private String purchaseId;
    private boolean expired;
    private boolean deleted;
    private boolean notificationsOn;
    private boolean purchased;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStalkedUserId() {
        return stalkedUserId;
    }

    public void setStalkedUserId(String stalkedUserId) {
        this.stalkedUserId = stalkedUserId;
    }

    public String getStalkerUserId() {
        return stalkerUserId;
    }

    public void setStalkerUserId(String stalkerUserId) {
        this.stalkerUserId = stalkerUserId;
    }

    public String getStalkerUsername() {
        return stalkerUsername;
    }

    public void setStalkerUsername(String stalkerUsername) {
        this.stalkerUsername = stalkerUsername;
    }

    public String getStalkedUsername() {
        return stalkedUsername;
    }

    public void setStalkedUsername(String stalkedUsername) {
        this.stalkedUsername = stalkedUsername;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isNotificationsOn() {
        return notificationsOn;
    }

    public void setNotificationsOn(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Builds a single-line string that wraps string fields in single quotes and prints the others
     * bare; a null string prints as 'null'. For example, with id "a1", trial true and everything
     * else unset, the result is Stalking{id='a1', stalkerUserId='null', ..., created=0,
     * trial=true, ..., purchased=false}.
     */
    @Override public String toString() {
        return "Stalking{" +
            "id='" + id + '\'' +
            ", stalkerUserId='" + stalkerUserId + '\'' +
            ", stalkerUsername='" + stalkerUsername + '\'' +
            ", stalkedUserId='" + stalkedUserId + '\'' +
            ", stalkedUsername='" + stalkedUsername + '\'' +
            ", created=" + created +
            ", trial=" + trial +
            ", purchaseId='" + purchaseId + '\'' +
            ", expired=" + expired +
            ", deleted=" + deleted +
            ", notificationsOn=" + notificationsOn +
            ", purchased=" + purchased +
            '}';
    }
}
