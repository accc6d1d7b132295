package works.cheers.instastalker.data.model.instagramapi.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one page of the news feed. nextMaxId is null on the last page.
 */
public class NewsResponse {

    @SerializedName("stories")
    @Expose
    private List<Story> stories = null;
    @SerializedName("next_max_id")
    @Expose
    private String      nextMaxId;

    public List<Story> getStories() {
        return stories;
    }

    public String getNextMaxId() {
        return nextMaxId;
    }

}
