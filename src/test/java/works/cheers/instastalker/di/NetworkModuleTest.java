package works.cheers.instastalker.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.model.stalkerapi.BaseResponse;
import works.cheers.instastalker.data.model.stalkerapi.Feedback;
import works.cheers.instastalker.data.repository.InstaRepository;

/** The rules of the app's two HTTP clients: Instagram's headers and cookie, login_required, stalker-api signing. */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void instagramCallsCarryTheStoredCookieAndFixedHeadersAndNeedAStalker() throws Exception {
        Stalker stalker = TestHost.signIn("demo");
        InstagramApi api = InstaStalkerApp.getInstagramApi();

        assertTrue(api.getFriendship(2001L).blockingFirst().isFollowing());
        Headers headers = TestHost.instagram.getLastApiHeaders();
        assertEquals(stalker.realmGet$followers(), headers.getFirst("Cookie"));
        assertEquals("*/*", headers.getFirst("Accept"));
        assertEquals("en-US;q=1", headers.getFirst("Accept-Language"));
        assertEquals("WiFi", headers.getFirst("X-IG-Connection-Type"));
        assertTrue(headers.getFirst("User-Agent").startsWith("Instagram 10.22.0 (iPhone5,3; iOS 10_3_2;"));

        TestHost.repository().deleteStalker();
        int calls = TestHost.instagram.getApiRequestCount();
        try {
            api.getFriendship(2001L).blockingFirst();
            fail("an Instagram call went out without a stored Stalker");
        } catch (IllegalStateException e) {
            assertEquals("stalker not found", e.getMessage());
        }
        assertEquals(calls, TestHost.instagram.getApiRequestCount());
    }

    @Test
    public void aLoginRequiredAnswerMarksTheStalkerAndANormalAnswerDoesNot() throws Exception {
        TestHost.signIn("demo");
        InstagramApi api = InstaStalkerApp.getInstagramApi();
        InstaRepository repository = TestHost.repository();

        assertEquals("alice", api.getUserInfo(2001L, null).blockingFirst().getUser().getUsername());
        assertFalse(repository.getStalker(true).realmGet$loginRequired());

        TestHost.instagram.expireAllSessions();
        try {
            api.getUserInfo(2001L, null).blockingFirst();
            fail("an ended session was answered");
        } catch (RuntimeException wrapped) {
            HttpException e = (HttpException) wrapped.getCause();
            assertEquals(403, e.code());
        }
        assertTrue(repository.getStalker(true).realmGet$loginRequired());
    }

    @Test
    public void stalkerApiRefusesARequestSignedWithAnotherKey() throws Exception {
        Stalker stalker = TestHost.signIn("demo");
        stalker.realmSet$following("not-the-key");
        TestHost.repository().saveStalker(stalker);
        try {
            InstaStalkerApp.getAppComponent().getStalkerApi()
                    .addFeedback(new Feedback("1001", "Nice app")).blockingFirst();
            fail("a wrongly signed call was accepted");
        } catch (RuntimeException wrapped) {
            HttpException e = (HttpException) wrapped.getCause();
            assertEquals(403, e.code());
            // What BasePresenter.showPurchaseError shows: message, else errorMessage.
            BaseResponse answer = new Gson().fromJson(e.response().errorBody().string(), BaseResponse.class);
            assertEquals(null, answer.getMessage());
            assertEquals("signature does not match", answer.getErrorMessage());
        }
        assertTrue(TestHost.stalkerApi.getFeedbacks().isEmpty());
    }
}
