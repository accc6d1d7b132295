/*
 * Pairs a third-party user id with a registration id as two plain strings.
 */
package works.cheers.instastalker.data.model.stalkerapi;

@SuppressWarnings("unused")
public class PushToken {
    private String thirdPartyUserId;
    private String registrationId;

    /**
     * This constructor is the only one and needs both values at once, so no no-argument way to
     * build a PushToken exists. Neither argument is checked for null, and the setters can replace
     * either value later.
     */
    public PushToken(String thirdPartyUserId, String registrationId) {
        this.thirdPartyUserId = thirdPartyUserId;
        this.registrationId = registrationId;
    }

    public String getThirdPartyUserId() {
        return thirdPartyUserId;
    }

    public void setThirdPartyUserId(String thirdPartyUserId) {
        this.thirdPartyUserId = thirdPartyUserId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
