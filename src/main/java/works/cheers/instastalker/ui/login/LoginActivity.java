package works.cheers.instastalker.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;
import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.model.stalkerapi.User;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.util.StalkerTags;

/**
 * Instagram's sign-in page in a WebView. Once the page leaves a session, its cookie string becomes the
 * stored Stalker's followers (sent as the Instagram Cookie header), the profile gives the username, and
 * stalker-api registers the user and hands out the API key stored as the Stalker's following.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String SESSION_COOKIE = "sessionid=";
    private static final String USER_ID_COOKIE = "ds_user_id=";

    private String loginUrl;

    private Disposable signIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginUrl = getString(R.string.instagram_login_url);

        // An old session is dropped first, so an ended session cannot sign in again by itself.
        CookieManager.getInstance().removeAllCookies(null);

        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onSessionCookie(CookieManager.getInstance().getCookie(loginUrl));
            }
        });
        webView.loadUrl(loginUrl);
    }

    private void onSessionCookie(String cookie) {
        if (cookie == null || !cookie.contains(SESSION_COOKIE) || !cookie.contains(USER_ID_COOKIE) || signIn != null) {
            return;
        }
        String userIdValue = cookie.substring(cookie.indexOf(USER_ID_COOKIE) + USER_ID_COOKIE.length());
        final long userId = Long.parseLong(userIdValue.split(";")[0].trim());

        final InstaRepository repository = InstaStalkerApp.getAccountRepository();
        Stalker stored = repository.getStalker(true);
        final Stalker stalker = stored != null && stored.realmGet$userId() == userId ? stored : new Stalker();
        stalker.realmSet$userId(userId);
        stalker.realmSet$followers(cookie);
        stalker.realmSet$loginRequired(false);
        // Instagram calls carry the cookie of the stored Stalker, so it is saved before the profile is read.
        repository.saveStalker(stalker);

        signIn = InstaStalkerApp.getInstagramApi().getUserInfo(userId, null)
                .concatMap(userResponse -> {
                    stalker.realmSet$username(userResponse.getUser().getUsername());
                    return InstaStalkerApp.getAppComponent().getStalkerApi()
                            .addUser(new User(String.valueOf(userId), stalker.realmGet$username()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addUserResponse -> {
                    stalker.realmSet$following(addUserResponse.getApiKey());
                    repository.saveStalker(stalker);
                    StalkerTags.setLoggedInTags(userId);

                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }, throwable -> {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                    signIn = null;
                    Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
                });
    }

    @Override
    protected void onDestroy() {
        if (signIn != null) {
            signIn.dispose();
        }
        super.onDestroy();
    }
}
