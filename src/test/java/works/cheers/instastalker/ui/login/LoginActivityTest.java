package works.cheers.instastalker.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.InstagramSignIn;
import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.ui.main.MainActivity;

/** J3: signing in stores the Stalker (Instagram cookie and stalker-api key) and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void refusedSignInStoresNothingAndRightOneStoresStalkerAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String loginUrl = login.getString(R.string.instagram_login_url);
        WebView webView = login.findViewById(R.id.web_view);

        // A wrong password: the page leaves no session, nothing is stored and the sign-in stays.
        assertNull(InstagramSignIn.signIn(loginUrl, "demo", "wrong"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loginUrl);
        TestHost.settle();
        assertNull(TestHost.repository().getStalker(true));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        String cookie = InstagramSignIn.signIn(loginUrl, "demo", "demo");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loginUrl);
        Stalker stalker = TestHost.waitFor(() -> {
            Stalker stored = TestHost.repository().getStalker(true);
            return stored != null && stored.realmGet$following() != null ? stored : null;
        });
        assertEquals(1001L, stalker.realmGet$userId());
        assertEquals("demo", stalker.realmGet$username());
        assertEquals(cookie, stalker.realmGet$followers());
        assertTrue(stalker.realmGet$followers().contains("sessionid="));
        // The stored key is stalker-api's: a signed call with it is accepted.
        assertNotNull(InstaStalkerApp.getAppComponent().getStalkerApi().getStalkings("1001").blockingFirst());
        TestHost.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
