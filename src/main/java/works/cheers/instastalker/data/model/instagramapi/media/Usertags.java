package works.cheers.instastalker.data.model.instagramapi.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the user tags of a media. The list is null when the key "in" is absent.
 */
public class Usertags {

    @SerializedName("in")
    @Expose
    private List<In> in = null;

    public List<In> getIn() {
        return in;
    }

}
