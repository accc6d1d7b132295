/*
 * Gson model for one entry in a followers list, holding ids, names, profile picture fields and
 * privacy and verification flags. Each field has a plain getter and setter with no checks, and the
 * boolean getters add the prefix is to fields whose names already start with is.
 */
package works.cheers.instastalker.data.model.instagramapi.follower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Kept as a string, while the numeric user id sits in pk.
     */
    @SerializedName("profile_pic_id")
    @Expose
    private String  profilePicId;
    @SerializedName("has_anonymous_profile_picture")
    @Expose
    private boolean hasAnonymousProfilePicture;
    @SerializedName("is_verified")
    @Expose
    private boolean isVerified;
    /**
     * The numeric user id from the JSON key pk, held as a long.
     */
    @SerializedName("pk")
    @Expose
    private long    pk;
    @SerializedName("username")
    @Expose
    private String  username;
    @SerializedName("full_name")
    @Expose
    private String  fullName;
    @SerializedName("is_private")
    @Expose
    private boolean isPrivate;
    /**
     * The picture URL, stored exactly as received and never parsed or validated.
     */
    @SerializedName("profile_pic_url")
    @Expose
    private String  profilePicUrl;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isHasAnonymousProfilePicture() {
        return hasAnonymousProfilePicture;
    }

    public void setHasAnonymousProfilePicture(boolean hasAnonymousProfilePicture) {
        this.hasAnonymousProfilePicture = hasAnonymousProfilePicture;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public boolean isIsVerified() {
        return isVerified;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public String getProfilePicId() {
        return profilePicId;
    }

    public void setProfilePicId(String profilePicId) {
        this.profilePicId = profilePicId;
    }

}
