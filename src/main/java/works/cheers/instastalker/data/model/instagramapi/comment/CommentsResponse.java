/*
 * Holds one page of comments plus the next_max_id cursor for the following page. comments stays
 * null when the key is absent, and there are no setters.
 */
package works.cheers.instastalker.data.model.instagramapi.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsResponse {

    @SerializedName("comments")
    @Expose
    private List<Comment> comments          = null;
    @SerializedName("next_max_id")
    @Expose
    private String      nextMaxId;

    public List<Comment> getComments() {
        return comments;
    }

    public String getNextMaxId() {
        return nextMaxId;
    }

}
