package works.cheers.instastalker.data.model.instagramapi.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of a carousel media, with its own id, image sizes and user tags.
 */
public class CarouselMedium {

    @SerializedName("id")
    @Expose
    private String         id;
    @SerializedName("image_versions2")
    @Expose
    private ImageVersions2 imageVersions2;
    @SerializedName("usertags")
    @Expose
    private Usertags       usertags;

    public String getId() {
        return id;
    }

    public ImageVersions2 getImageVersions2() {
        return imageVersions2;
    }

    public Usertags getUsertags() {
        return usertags;
    }

}
