package works.cheers.instastalker.data.model.stalkerapi;

/**
 * The Instagram account registered as a user of stalker-api.
 */
@SuppressWarnings("unused")
public class User {

    private String userId;
    private String username;

    public User(String userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
