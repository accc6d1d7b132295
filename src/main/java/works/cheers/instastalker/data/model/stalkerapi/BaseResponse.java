package works.cheers.instastalker.data.model.stalkerapi;

/**
 * The answer every stalker-api call shares. An error answer carries the reason in errorMessage.
 */
@SuppressWarnings("unused")
public class BaseResponse {

    private String message;
    private String errorMessage;

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
