package works.cheers.instastalker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.server.InstagramServer;
import stubs.server.InstagramSignIn;
import stubs.server.StalkerApiServer;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.login.LoginActivity;

/**
 * The host's part for the tests: the server replacements on the app's loopback ports with the tests'
 * small data, WorkManager running its work at once (as the manifest's initialiser would set it up) on a
 * validated network (a phone's connected network is validated, Robolectric's is not, and WorkManager
 * cancels CONNECTED work without it), an empty store, waiting for background work, and signing in
 * through the app's own LoginActivity.
 */
public final class TestHost {

    public static InstagramServer instagram;
    public static StalkerApiServer stalkerApi;

    private TestHost() {
    }

    /** Starts both servers and WorkManager and empties the store; call from @Before. */
    public static void start() throws Exception {
        instagram = InstagramServer.start(18080, TestHost.class.getResourceAsStream("/test-data.json"));
        stalkerApi = StalkerApiServer.start(18081);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities == null) {
            capabilities = ShadowNetworkCapabilities.newInstance();
        }
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // WorkManager's constraint trackers are made afresh on this test's application.
        Trackers.setInstance(null);
        WorkManagerTaskExecutor.getInstance().setTaskExecutor(new TaskExecutor() {
            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void executeOnBackgroundThread(Runnable runnable) {
                runnable.run();
            }
        });
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(Runnable::run).build(), true));
        repository().clearAll();
    }

    /** Stops what start started; call from @After. */
    public static void stop() {
        WorkManagerImpl.setDelegate(null);
        WorkManagerTaskExecutor.getInstance().setTaskExecutor(null);
        Trackers.setInstance(null);
        instagram.stop();
        stalkerApi.stop();
    }

    public static InstaRepository repository() {
        return InstaStalkerApp.getAccountRepository();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting");
        return null;
    }

    /** Lets background work and the main looper run for a moment. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through LoginActivity as a person would on its page; returns the stored Stalker. */
    public static Stalker signIn(String username) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String loginUrl = login.getString(R.string.instagram_login_url);
        InstagramSignIn.signIn(loginUrl, username, username);
        WebView webView = login.findViewById(R.id.web_view);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loginUrl);
        return waitFor(() -> {
            Stalker stalker = repository().getStalker(true);
            return stalker != null && stalker.realmGet$following() != null ? stalker : null;
        });
    }

    /** The first view of the type in the tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a user sees in a view and its children, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
