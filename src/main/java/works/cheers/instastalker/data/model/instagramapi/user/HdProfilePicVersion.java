package works.cheers.instastalker.data.model.instagramapi.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one size of a user's profile picture. Width and height read as 0 when absent.
 */
@SuppressWarnings("unused")
public class HdProfilePicVersion {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("width")
    @Expose
    private long   width;
    @SerializedName("height")
    @Expose
    private long   height;

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

}
