package works.cheers.instastalker.data.model.instagramapi.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a link in a story text: the characters from start up to end name the linked
 * object. For type "user" the id is the user's pk as a string.
 */
public class Link {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("start")
    @Expose
    private long   start;
    @SerializedName("end")
    @Expose
    private long   end;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

}
