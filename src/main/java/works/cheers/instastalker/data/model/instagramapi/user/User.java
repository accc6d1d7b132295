/*
 * Holds one Instagram user profile as Gson reads it from JSON, with each field bound to a
 * snake_case key by @SerializedName and wrapped in a plain getter and setter. Gson fills fields
 * directly rather than through the accessors, so the JSON key, not the method name, decides what
 * lands in each field. Nested picture data goes into HdProfilePicVersion and HdProfilePicUrlInfo
 * objects, while two list fields stay as untyped Object lists. No method checks or derives a
 * value; each accessor reads or writes exactly one field.
 */
package works.cheers.instastalker.data.model.instagramapi.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Silences the IDE's warnings for accessors the app never calls; Gson still needs every field so
 * it can map that field's JSON key.
 */
@SuppressWarnings("unused")
public class User {

    @SerializedName("auto_expand_chaining")
    @Expose
    private boolean autoExpandChaining;
    @SerializedName("is_private")
    @Expose
    private boolean isPrivate;
    @SerializedName("profile_context_mutual_follow_ids")
    @Expose
    private List<Object> profileContextMutualFollowIds = null;
    /**
     * Long rather than int, so large totals fit. An absent key leaves 0, which is the same as a
     * real zero count.
     */
    @SerializedName("follower_count")
    @Expose
    private long followerCount;
    @SerializedName("is_verified")
    @Expose
    private boolean isVerified;
    @SerializedName("media_count")
    @Expose
    private long mediaCount;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("is_favorite")
    @Expose
    private boolean isFavorite;
    @SerializedName("profile_context_links_with_user_ids")
    @Expose
    private List<Object> profileContextLinksWithUserIds = null;
    @SerializedName("profile_pic_url")
    @Expose
    private String profilePicUrl;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("has_anonymous_profile_picture")
    @Expose
    private boolean hasAnonymousProfilePicture;
    @SerializedName("biography")
    @Expose
    private String biography;
    @SerializedName("is_business")
    @Expose
    private boolean isBusiness;
    @SerializedName("usertags_count")
    @Expose
    private long usertagsCount;
    @SerializedName("following_count")
    @Expose
    private long followingCount;
    /**
     * Elements are parsed into HdProfilePicVersion objects in the order of the JSON array; the
     * list stays null when the key is missing.
     */
    @SerializedName("hd_profile_pic_versions")
    @Expose
    private List<HdProfilePicVersion> hdProfilePicVersions = null;
    @SerializedName("include_direct_blacklist_status")
    @Expose
    private boolean includeDirectBlacklistStatus;
    @SerializedName("geo_media_count")
    @Expose
    private long geoMediaCount;
    /**
     * Bound to the "pk" key as a long. Nothing here links it to username or checks that it is
     * non-zero, so an absent key reads back as 0.
     */
    @SerializedName("pk")
    @Expose
    private long pk;
    @SerializedName("has_chaining")
    @Expose
    private boolean hasChaining;
    @SerializedName("profile_pic_id")
    @Expose
    private String profilePicId;
    @SerializedName("external_url")
    @Expose
    private String externalUrl;
    /**
     * A single nested object, unlike hdProfilePicVersions, which is a list; it is null when the
     * response omits it.
     */
    @SerializedName("hd_profile_pic_url_info")
    @Expose
    private HdProfilePicUrlInfo hdProfilePicUrlInfo;
    /**
     * A plain string, unlike the two profile_context_* fields above, which are lists of untyped
     * entries.
     */
    @SerializedName("profile_context")
    @Expose
    private String profileContext;

    public boolean isAutoExpandChaining() {
        return autoExpandChaining;
    }

    public void setAutoExpandChaining(boolean autoExpandChaining) {
        this.autoExpandChaining = autoExpandChaining;
    }

    /**
     * The accessor repeats the "is" prefix because the field itself is named isPrivate. Renaming
     * the method would not change parsing, but it would break any caller of this public name.
     */
    public boolean isIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * User.
     */
    public List<Object> getProfileContextMutualFollowIds() {
        return profileContextMutualFollowIds;
    }

    /**
     * Keeps the given reference as is; passing null returns the field to its unset state.
     */
    public void setProfileContextMutualFollowIds(List<Object> profileContextMutualFollowIds) {
        this.profileContextMutualFollowIds = profileContextMutualFollowIds;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public boolean isIsVerified() {
        return isVerified;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public long getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(long mediaCount) {
        this.mediaCount = mediaCount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<Object> getProfileContextLinksWithUserIds() {
        return profileContextLinksWithUserIds;
    }

    public void setProfileContextLinksWithUserIds(List<Object> profileContextLinksWithUserIds) {
        this.profileContextLinksWithUserIds = profileContextLinksWithUserIds;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isHasAnonymousProfilePicture() {
        return hasAnonymousProfilePicture;
    }

    public void setHasAnonymousProfilePicture(boolean hasAnonymousProfilePicture) {
        this.hasAnonymousProfilePicture = hasAnonymousProfilePicture;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public boolean isIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    public long getUsertagsCount() {
        return usertagsCount;
    }

    public void setUsertagsCount(long usertagsCount) {
        this.usertagsCount = usertagsCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public List<HdProfilePicVersion> getHdProfilePicVersions() {
        return hdProfilePicVersions;
    }

    public void setHdProfilePicVersions(List<HdProfilePicVersion> hdProfilePicVersions) {
        this.hdProfilePicVersions = hdProfilePicVersions;
    }

    public boolean isIncludeDirectBlacklistStatus() {
        return includeDirectBlacklistStatus;
    }

    public void setIncludeDirectBlacklistStatus(boolean includeDirectBlacklistStatus) {
        this.includeDirectBlacklistStatus = includeDirectBlacklistStatus;
    }

    public long getGeoMediaCount() {
        return geoMediaCount;
    }

    public void setGeoMediaCount(long geoMediaCount) {
        this.geoMediaCount = geoMediaCount;
    }

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public boolean isHasChaining() {
        return hasChaining;
    }

    public void setHasChaining(boolean hasChaining) {
        this.hasChaining = hasChaining;
    }

    public String getProfilePicId() {
        return profilePicId;
    }

    public void setProfilePicId(String profilePicId) {
        this.profilePicId = profilePicId;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public HdProfilePicUrlInfo getHdProfilePicUrlInfo() {
        return hdProfilePicUrlInfo;
    }

    public void setHdProfilePicUrlInfo(HdProfilePicUrlInfo hdProfilePicUrlInfo) {
        this.hdProfilePicUrlInfo = hdProfilePicUrlInfo;
    }

    public String getProfileContext() {
        return profileContext;
    }

    public void setProfileContext(String profileContext) {
        this.profileContext = profileContext;
    }

}
