/*
 * Maps one comment from a JSON response through Gson: @SerializedName ties each field to its JSON
 * key, and @Expose marks it for a Gson that requires exposure. There are only getters, so values
 * come solely from deserialization.
 */
package works.cheers.instastalker.data.model.instagramapi.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("pk")
    @Expose
    private long        commentId;
    @SerializedName("text")
    @Expose
    private String      text;
    /**
     * The raw created_at number, kept as a long with no unit conversion.
     */
    @SerializedName("created_at")
    @Expose
    private long        createdAt;
    @SerializedName("user")
    @Expose
    private ApiUserBrief user;

    public long getCommentId() {
        return commentId;
    }

    public String getText() {
        return text;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public ApiUserBrief getUser() {
        return user;
    }

}
