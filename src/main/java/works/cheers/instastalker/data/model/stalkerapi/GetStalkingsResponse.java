/*
 * Adds a list of Stalking records on top of the fields inherited from BaseResponse.
 */
package works.cheers.instastalker.data.model.stalkerapi;

import java.util.List;

@SuppressWarnings("unused")
public class GetStalkingsResponse extends BaseResponse {

    private List<Stalking> stalkings;

    /**
     * Leaves stalkings null until setStalkings is called.
     */
    public GetStalkingsResponse() {
    }

    /**
     * Stores the given list reference without copying it.
     */
    public GetStalkingsResponse(List<Stalking> stalkings) {
        this.stalkings = stalkings;
    }

    public List<Stalking> getStalkings() {
        return stalkings;
    }

    public void setStalkings(List<Stalking> stalkings) {
        this.stalkings = stalkings;
    }
}
