package works.cheers.instastalker;

/**
 * Thrown for a news story whose type the app does not turn into events.
 */
public class UnknownStoryException extends Exception {

    public UnknownStoryException(String message) {
        super(message);
    }
}
