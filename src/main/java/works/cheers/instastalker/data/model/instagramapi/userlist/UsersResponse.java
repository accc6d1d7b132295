/*
 * Holds one page of ApiUserDetail entries plus the next_max_id cursor. users stays null when the
 * key is absent, and there are getters only.
 */
package works.cheers.instastalker.data.model.instagramapi.userlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersResponse {

    @SerializedName("users")
    @Expose
    private List<ApiUserDetail> users       = null;
    @SerializedName("next_max_id")
    @Expose
    private String            nextMaxId;

    public List<ApiUserDetail> getUsers() {
        return users;
    }

    public String getNextMaxId() {
        return nextMaxId;
    }

}
