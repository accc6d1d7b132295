/*
 * Checks that NotificationPrefs.initDefaultPrefs writes one boolean per notification kind, keyed
 * by the kind and the user id. It also checks that the call leaves alone a value already present
 * in the default SharedPreferences.
 */
package works.cheers.instastalker.util;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import works.cheers.instastalker.data.model.entity.InstaUser;

/** A new stalking's notification preferences: one key per kind and user, all on except likers; a set value stays. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPrefsTest {

    @Test
    public void defaultsAreWrittenPerUserAndKeepValuesAlreadySet() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Clearing removes leftovers from other tests; push is preset to false to prove the
        // defaults do not overwrite it.
        prefs.edit().clear().putBoolean("is_push_notifications_42", false).apply();
        InstaUser user = new InstaUser();
        // Id 42 becomes the suffix of every key, as in "is_likes_42".
        user.realmSet$id(42);

        NotificationPrefs.initDefaultPrefs(user, RuntimeEnvironment.getApplication());

        // Nine keys are expected: every default is true except likers, and push keeps its preset
        // false.
        Map<String, Object> expected = new HashMap<>();
        expected.put("is_push_notifications_42", false);
        expected.put("is_likes_42", true);
        expected.put("is_comments_42", true);
        expected.put("is_liked_comments_42", true);
        expected.put("is_tags_42", true);
        expected.put("is_follows_42", true);
        expected.put("is_likers_42", false);
        expected.put("is_commenters_42", true);
        expected.put("is_taggers_42", true);
        // Comparing the whole map also fails if any extra key is written.
        assertEquals(expected, new HashMap<>(prefs.getAll()));
    }
}
