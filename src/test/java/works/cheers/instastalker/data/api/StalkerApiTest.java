/*
 * Calls StalkerApi's feedback and push-token endpoints against the StalkerApiServer replacement.
 * One test signs in first and checks both the replies and what the server recorded. The other
 * calls with no stored Stalker and expects a 401 refusal. TestHost.start in @Before gives each
 * test new servers, an immediate WorkManager and an empty store, and @After tears them down, so
 * one test's sign-in never reaches the other.
 */
package works.cheers.instastalker.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.model.stalkerapi.BaseResponse;
import works.cheers.instastalker.data.model.stalkerapi.Feedback;
import works.cheers.instastalker.data.model.stalkerapi.PushToken;

/** J18: the two stalker-api calls no screen makes, through the app's own signed StalkerApi. */
@RunWith(RobolectricTestRunner.class)
public class StalkerApiTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void recordsFeedbackAndPushTokenOfTheSignedInUser() throws Exception {
        // signIn returns only once a Stalker with its following data is stored, and the api signs
        // its calls with that stored Stalker.
        Stalker stalker = TestHost.signIn("demo");
        StalkerApi api = InstaStalkerApp.getAppComponent().getStalkerApi();
        String userId = String.valueOf(stalker.realmGet$userId());

        // blockingFirst waits for the first reply, so the server has recorded both calls before
        // they are read back below.
        assertEquals("feedback recorded", api.addFeedback(new Feedback(userId, "Nice app")).blockingFirst().getMessage());
        assertEquals("push token stored",
                api.updatePushToken(userId, new PushToken("player-1", "registration-1")).blockingFirst().getMessage());

        // get(0) relies on the server being new for this test, so this feedback is the only one
        // recorded.
        JsonObject feedback = TestHost.stalkerApi.getFeedbacks().get(0);
        assertEquals(userId, feedback.get("userId").getAsString());
        assertEquals("Nice app", feedback.get("message").getAsString());
        JsonObject token = TestHost.stalkerApi.getPushToken(userId);
        assertEquals("player-1", token.get("thirdPartyUserId").getAsString());
        assertEquals("registration-1", token.get("registrationId").getAsString());
    }

    @Test
    public void withoutStoredStalkerTheCallGoesUnsignedAndIsRefused() throws Exception {
        // blockingFirst rethrows the checked HttpException wrapped in a RuntimeException, which is
        // why the cause is cast below.
        try {
            InstaStalkerApp.getAppComponent().getStalkerApi()
                    .addFeedback(new Feedback("1001", "Nice app")).blockingFirst();
            fail("an unsigned call was accepted");
        } catch (RuntimeException wrapped) {
            HttpException e = (HttpException) wrapped.getCause();
            assertEquals(401, e.code());
            // The refusal's error body is parsed as a BaseResponse, and its message also serves as
            // the assertion's failure text.
            BaseResponse answer = new Gson().fromJson(e.response().errorBody().string(), BaseResponse.class);
            assertTrue(answer.getErrorMessage(), answer.getErrorMessage().startsWith("missing signature"));
        }
        // The refused call must leave nothing recorded on the server.
        assertTrue(TestHost.stalkerApi.getFeedbacks().isEmpty());
    }
}
