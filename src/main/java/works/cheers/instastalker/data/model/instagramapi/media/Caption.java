package works.cheers.instastalker.data.model.instagramapi.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the caption of a media. A media without caption has a null Caption, not an empty
 * one.
 */
public class Caption {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

}
