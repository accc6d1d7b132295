/*
 * Carries the id string returned for a newly added stalking; it stays null until set.
 */
package works.cheers.instastalker.data.model.stalkerapi;

@SuppressWarnings("unused")
public class AddStalkingResponse {
    private String stalkingId;

    public String getStalkingId() {
        return stalkingId;
    }

    public void setStalkingId(String stalkingId) {
        this.stalkingId = stalkingId;
    }
}
