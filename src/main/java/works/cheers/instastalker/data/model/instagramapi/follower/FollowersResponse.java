/*
 * Gson target for one page of a followers list: the users, a big_list flag, page_size, the
 * next_max_id cursor and status. Every field has a getter and a setter, and nothing is derived
 * from anything else.
 */
package works.cheers.instastalker.data.model.instagramapi.follower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowersResponse {

    /**
     * Stays null when the users key is absent.
     */
    @SerializedName("users")
    @Expose
    private List<User> users       = null;
    @SerializedName("big_list")
    @Expose
    private boolean      bigList;
    /**
     * The page size as reported, not checked against users.size().
     */
    @SerializedName("page_size")
    @Expose
    private long         pageSize;
    /**
     * Cursor for the next page, kept as an opaque string.
     */
    @SerializedName("next_max_id")
    @Expose
    private String       nextMaxId;
    @SerializedName("status")
    @Expose
    private String       status;

    public String getNextMaxId() {
        return nextMaxId;
    }

    public void setNextMaxId(String nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isBigList() {
        return bigList;
    }

    public void setBigList(boolean bigList) {
        this.bigList = bigList;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
