package works.cheers.instastalker.data.model.instagramapi.likers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the likers of a media. The answer is not paged, and the list is null when its key
 * is absent.
 */
public class LikersResponse {

    @SerializedName("users")
    @Expose
    private List<User> users = null;

    public List<User> getUsers() {
        return users;
    }

}
