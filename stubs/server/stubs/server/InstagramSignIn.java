// Stands in for a person signing in on Instagram's sign-in page inside the app's WebView: posts the
// form of InstagramServer's sign-in stand-in and leaves the session cookies in the WebView's CookieManager.
package stubs.server;

import android.webkit.CookieManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Signs an account in the way a browser does, from inside the app's host (Robolectric): a form POST
 * of {@code username} and {@code password} to the sign-in URL, redirects not followed, and every
 * {@code Set-Cookie} of the answer stored with {@link CookieManager#setCookie(String, String)} for
 * that URL, exactly where a WebView leaves them. Afterwards
 * {@code CookieManager.getInstance().getCookie(loginUrl)} gives
 * {@code sessionid=..; ds_user_id=..; csrftoken=..}.
 */
public final class InstagramSignIn {

    private InstagramSignIn() {
    }

    /**
     * Returns the cookie string the CookieManager now holds for loginUrl, or null when the sign-in
     * was refused (no session cookie came back; nothing is stored then).
     */
    public static String signIn(String loginUrl, String username, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(loginUrl).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        byte[] form = ("username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form);
        }
        connection.getResponseCode();
        // Read by index so the cookies keep the order the server sent them in.
        List<String> cookies = new ArrayList<>();
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if (connection.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
                cookies.add(connection.getHeaderField(i));
            }
        }
        connection.disconnect();
        boolean session = false;
        for (String cookie : cookies) {
            session |= cookie.startsWith("sessionid=");
        }
        if (!session) {
            return null;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(loginUrl, cookie);
        }
        return cookieManager.getCookie(loginUrl);
    }
}
