package works.cheers.instastalker.data.model.instagramapi.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user info answer. The user stays null when the key is absent.
 */
public class UserResponse {

    @SerializedName("user")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }

}
