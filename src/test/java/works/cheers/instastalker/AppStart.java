package works.cheers.instastalker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.work.impl.WorkManagerInitializer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.InstagramServer;
import stubs.server.InstagramSignIn;
import stubs.server.StalkerApiServer;
import works.cheers.instastalker.ui.splash.SplashActivity;

/**
 * Starts the app the way its users do, with Robolectric as its host: the two server replacements on
 * loopback with the sample data, the launcher activity, then every activity the app starts in turn,
 * signing in through the sign-in stand-in. Prints each screen's name and the texts it shows.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        InstagramServer instagram = InstagramServer.start(18080, new File("stubs/sample-data.json"));
        StalkerApiServer stalkerApi = StalkerApiServer.start(18081);
        try {
            // The host's part of an app start: the manifest's content providers (WorkManager's initialiser).
            Robolectric.setupContentProvider(WorkManagerInitializer.class, "works.cheers.instastalker.workmanager-init");

            Activity activity = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
            for (Intent next; (next = nextStarted(activity)) != null; ) {
                activity = show(next);
                if (activity.findViewById(R.id.web_view) != null) {
                    // The WebView's part: the person signs in on the page, which then finishes loading.
                    String loginUrl = activity.getString(R.string.instagram_login_url);
                    InstagramSignIn.signIn(loginUrl, "demo", "demo");
                    WebView webView = activity.findViewById(R.id.web_view);
                    shadowOf(webView).getWebViewClient().onPageFinished(webView, loginUrl);
                } else if (activity.findViewById(R.id.intro_button) != null) {
                    // The person reads the intro and presses its button; the sign-in beneath it shows.
                    activity.findViewById(R.id.intro_button).performClick();
                    System.out.println("(" + activity.getClass().getSimpleName() + " closes)");
                } else if (activity.isFinishing()) {
                    System.out.println("(" + activity.getClass().getSimpleName() + " closes)");
                } else {
                    BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
                    if (tabs != null) {
                        for (int i = 0; i < tabs.getMenu().size(); i++) {
                            tabs.setSelectedItemId(tabs.getMenu().getItem(i).getItemId());
                            waitForScreen();
                            printScreen(activity, "tab " + tabs.getMenu().getItem(i).getTitle());
                        }
                    }
                }
            }
        } finally {
            instagram.stop();
            stalkerApi.stop();
        }
    }

    private static Activity show(Activity activity) {
        waitForScreen();
        printScreen(activity, null);
        return activity;
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** The next activity the app started; waits for background work that may still start one. */
    private static Intent nextStarted(Activity current) {
        for (int i = 0; i < 20; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            waitForScreen();
        }
        return null;
    }

    private static void waitForScreen() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printScreen(Activity activity, String part) {
        System.out.println("== " + activity.getClass().getSimpleName() + (part != null ? " / " + part : "")
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
