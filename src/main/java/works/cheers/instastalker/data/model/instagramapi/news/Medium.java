/*
 * Gson model for one image entry, holding an image string, an id and the original dimensions as
 * longs. Every field has a getter and setter, and no value is derived from another.
 */
package works.cheers.instastalker.data.model.instagramapi.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Medium {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The height and width are read as given. Nothing here checks that they are positive, and no
     * aspect ratio is computed from them.
     */
    @SerializedName("original_height")
    @Expose
    private long   originalHeight;
    @SerializedName("original_width")
    @Expose
    private long   originalWidth;
    @SerializedName("id")
    @Expose
    private String id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(long originalWidth) {
        this.originalWidth = originalWidth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(long originalHeight) {
        this.originalHeight = originalHeight;
    }
}
