package works.cheers.instastalker.data.model.instagramapi.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one user tag on a media. Only the tagged user is read; the tag position is dropped.
 */
public class In {

    @SerializedName("user")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }

}
