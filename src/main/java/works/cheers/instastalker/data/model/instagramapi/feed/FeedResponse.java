/*
 * Gson target for one page of feed items. It carries the paging fields moreAvailable and nextMaxId
 * along with numResults and status. Unlike the comment models, every field also has a setter, so
 * the object can be changed after parsing.
 */
package works.cheers.instastalker.data.model.instagramapi.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import works.cheers.instastalker.data.model.instagramapi.media.Item;

public class FeedResponse {

    @SerializedName("auto_load_more_enabled")
    @Expose
    private boolean autoLoadMoreEnabled;
    @SerializedName("more_available")
    @Expose
    private boolean      moreAvailable;
    /**
     * Cursor string passed through as received and not interpreted here.
     */
    @SerializedName("next_max_id")
    @Expose
    private String       nextMaxId;
    /**
     * The count reported in the JSON, not computed from items, so the two can differ.
     */
    @SerializedName("num_results")
    @Expose
    private long         numResults;
    /**
     * Stays null when the items key is missing, so an absent list and an empty list are different
     * cases.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items   = null;
    @SerializedName("status")
    @Expose
    private String       status;

    public boolean isAutoLoadMoreEnabled() {
        return autoLoadMoreEnabled;
    }

    public void setAutoLoadMoreEnabled(boolean autoLoadMoreEnabled) {
        this.autoLoadMoreEnabled = autoLoadMoreEnabled;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public String getNextMaxId() {
        return nextMaxId;
    }

    public void setNextMaxId(String nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public long getNumResults() {
        return numResults;
    }

    public void setNumResults(long numResults) {
        this.numResults = numResults;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
