package works.cheers.instastalker.data.model.instagramapi.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one media item of a feed. Media type 1 is an image, 2 a video and 8 a carousel;
 * image_versions2 and video_versions belong to the first two, carousel_media to the last.
 */
public class Item {

    /**
     * The media id as a string: the media pk and the owner pk joined by an underscore.
     */
    @SerializedName("id")
    @Expose
    private String               id;
    @SerializedName("code")
    @Expose
    private String               code;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("taken_at")
    @Expose
    private long                 takenAt;
    @SerializedName("media_type")
    @Expose
    private long                 mediaType;
    @SerializedName("like_count")
    @Expose
    private long                 likeCount;
    @SerializedName("comment_count")
    @Expose
    private long                 commentCount;
    @SerializedName("image_versions2")
    @Expose
    private ImageVersions2       imageVersions2;
    @SerializedName("video_versions")
    @Expose
    private List<VideoVersion>   videoVersions    = null;
    @SerializedName("carousel_media")
    @Expose
    private List<CarouselMedium> carouselMedia    = null;
    @SerializedName("usertags")
    @Expose
    private Usertags             usertags;
    @SerializedName("user")
    @Expose
    private User_                user;
    /**
     * Null when the media has no caption.
     */
    @SerializedName("caption")
    @Expose
    private Caption              caption;
    /**
     * Usernames of a few of the users who liked the media.
     */
    @SerializedName("top_likers")
    @Expose
    private List<String>         topLikers        = null;
    @SerializedName("preview_comments")
    @Expose
    private List<PreviewComment> previewComments  = null;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public long getTakenAt() {
        return takenAt;
    }

    public long getMediaType() {
        return mediaType;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public ImageVersions2 getImageVersions2() {
        return imageVersions2;
    }

    public List<VideoVersion> getVideoVersions() {
        return videoVersions;
    }

    public List<CarouselMedium> getCarouselMedia() {
        return carouselMedia;
    }

    public Usertags getUsertags() {
        return usertags;
    }

    public User_ getUser() {
        return user;
    }

    public Caption getCaption() {
        return caption;
    }

    public List<String> getTopLikers() {
        return topLikers;
    }

    public List<PreviewComment> getPreviewComments() {
        return previewComments;
    }

}
