/*
 * Holds a user id and a message, set once by the constructor and read through getters; with no
 * setters, an instance never changes.
 */
package works.cheers.instastalker.data.model.stalkerapi;

/**
 * A message a user sends to stalker-api.
 */
@SuppressWarnings("unused")
public class Feedback {

    private String userId;
    private String message;

    public Feedback(String userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
