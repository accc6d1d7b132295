/*
 * Holds one page of a user-tags response as Gson parses it: paging flags, a status string, counts,
 * and the tagged media as Item objects, each bound to its snake_case JSON key. Each accessor only
 * reads or writes one field, and none validates or combines them.
 */
package works.cheers.instastalker.data.model.instagramapi.usertag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import works.cheers.instastalker.data.model.instagramapi.media.Item;

@SuppressWarnings("unused")
public class UserTagsResponse {

    @SerializedName("auto_load_more_enabled")
    @Expose
    private boolean autoLoadMoreEnabled;
    @SerializedName("more_available")
    @Expose
    private boolean moreAvailable;
    /**
     * An untyped list; under Gson's default settings its elements come out as maps, strings,
     * Doubles or booleans. It is null when the key is absent.
     */
    @SerializedName("new_photos")
    @Expose
    private List<Object> newPhotos = null;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * numResults, totalCount and the size of items are kept exactly as received; nothing here
     * makes them agree.
     */
    @SerializedName("num_results")
    @Expose
    private long numResults;
    /**
     * Stored as a string and returned untouched; it is null if the response has no such key.
     */
    @SerializedName("next_max_id")
    @Expose
    private String nextMaxId;
    /**
     * Keeps the order of the JSON array. It is null rather than empty when the key is missing, so
     * callers must check for null before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;
    @SerializedName("requires_review")
    @Expose
    private boolean requiresReview;
    @SerializedName("total_count")
    @Expose
    private long totalCount;

    public List<Object> getNewPhotos() {
        return newPhotos;
    }

    public void setNewPhotos(List<Object> newPhotos) {
        this.newPhotos = newPhotos;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getNumResults() {
        return numResults;
    }

    public void setNumResults(long numResults) {
        this.numResults = numResults;
    }

    public String getNextMaxId() {
        return nextMaxId;
    }

    public void setNextMaxId(String nextMaxId) {
        this.nextMaxId = nextMaxId;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public boolean isRequiresReview() {
        return requiresReview;
    }

    public void setRequiresReview(boolean requiresReview) {
        this.requiresReview = requiresReview;
    }

    public boolean isAutoLoadMoreEnabled() {
        return autoLoadMoreEnabled;
    }

    public void setAutoLoadMoreEnabled(boolean autoLoadMoreEnabled) {
        this.autoLoadMoreEnabled = autoLoadMoreEnabled;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

}
