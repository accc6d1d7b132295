/*
 * Checks which screens the launcher starts, first with no account signed in and then after signing
 * in as demo. Started activities are read from the application's shadow in start order. The first
 * launch must start the intro and then the sign-in.
 */
package works.cheers.instastalker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.ui.intro.IntroActivity;
import works.cheers.instastalker.ui.login.LoginActivity;
import works.cheers.instastalker.ui.main.MainActivity;

/** J1: the launcher opens the intro over the sign-in without a stored Stalker, the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void opensIntroOverSignInFirstAndMainScreenOnceSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup takes the splash through its start states, and those are where it starts its next
        // screens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(IntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TestHost.signIn("demo");
        // Signing in starts activities of its own, so the queue is cleared first. Without this,
        // the next started activity would not be the one the second launch opened.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
