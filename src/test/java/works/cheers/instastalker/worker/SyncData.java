package works.cheers.instastalker.worker;

import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import stubs.server.InstagramServer;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.util.NotificationPrefs;

/**
 * The worker tests' Instagram data (sync-data.json: every news story type, a tagged post, posts
 * older than two years, and 105 generated posts of "many") in place of TestHost's.
 */
public final class SyncData {

    public static final long ALICE = 2001, BOB = 2002, MANY = 2005, OLD = 2006;

    private SyncData() {
    }

    /** Call after TestHost.start(). */
    public static void start() throws Exception {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                SyncData.class.getResourceAsStream("sync-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray media = data.getAsJsonArray("media");
        for (int i = 1; i <= 105; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("pk", 5000 + i);
            post.addProperty("owner", "many");
            post.addProperty("media_type", 1);
            post.addProperty("image", "many-" + i);
            post.addProperty("ago", 3600 * i);
            media.add(post);
        }
        TestHost.instagram.stop();
        TestHost.instagram = InstagramServer.start(18080, new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** A stalking kept on this device only, with the default preferences an added one gets. */
    public static InstaStalking stalk(long userId, String username) {
        InstaUser user = new InstaUser();
        user.realmSet$id(userId);
        user.realmSet$username(username);
        TestHost.repository().saveUser(user);
        InstaStalking stalking = new InstaStalking();
        stalking.realmSet$id("local-" + userId);
        stalking.realmSet$user(user);
        stalking.realmSet$notificationsOn(true);
        NotificationPrefs.initDefaultPrefs(user, RuntimeEnvironment.getApplication());
        TestHost.repository().saveStalking(stalking);
        return stalking;
    }

    /** Sets a boolean preference as the stalking settings switches do. */
    public static void setPref(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, value).commit();
    }
}
