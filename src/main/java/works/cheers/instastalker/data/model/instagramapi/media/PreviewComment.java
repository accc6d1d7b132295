package works.cheers.instastalker.data.model.instagramapi.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one of the few comments shown with a media item.
 */
public class PreviewComment {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("user")
    @Expose
    private User   user;

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

}
