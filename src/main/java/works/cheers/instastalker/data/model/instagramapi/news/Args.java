package works.cheers.instastalker.data.model.instagramapi.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the arguments of a story: its text, the links into that text, the media it is
 * about and the comments it names. Lists are null when their key is absent.
 */
public class Args {

    @SerializedName("text")
    @Expose
    private String       text;
    @SerializedName("links")
    @Expose
    private List<Link>   links      = null;
    @SerializedName("media")
    @Expose
    private List<Medium> media      = null;
    @SerializedName("comment_ids")
    @Expose
    private List<Long>   commentIds = null;
    @SerializedName("comment_id")
    @Expose
    private long         commentId;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("timestamp")
    @Expose
    private long         timestamp;

    public String getText() {
        return text;
    }

    public List<Link> getLinks() {
        return links;
    }

    public List<Medium> getMedia() {
        return media;
    }

    public List<Long> getCommentIds() {
        return commentIds;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
