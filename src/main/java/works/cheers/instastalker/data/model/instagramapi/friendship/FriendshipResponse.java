package works.cheers.instastalker.data.model.instagramapi.friendship;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the friendship between the logged-in user and another user. A missing key reads as
 * false.
 */
public class FriendshipResponse {

    /**
     * True when the logged-in user follows the other user.
     */
    @SerializedName("following")
    @Expose
    private boolean following;

    public boolean isFollowing() {
        return following;
    }

}
