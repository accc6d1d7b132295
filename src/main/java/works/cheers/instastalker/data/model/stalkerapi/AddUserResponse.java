package works.cheers.instastalker.data.model.stalkerapi;

/**
 * The answer to adding a user: the API key that signs the user's later requests.
 */
@SuppressWarnings("unused")
public class AddUserResponse extends BaseResponse {

    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }
}
