/*
 * Opens the settings screen of a running stalking of alice. It checks each switch against its own
 * preference key, then the delete button and its dialog. Preferences are first written in
 * alternating true and false values, so a switch that shows or writes a neighbour's key fails. For
 * each switch, the test compares its state with the stored value and clicks it. It then requires
 * that the whole preference map differs from before at exactly that key. Switches and buttons are
 * found by walking the view tree and matching visible text.
 */
package works.cheers.instastalker.ui.stalkingsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Sort;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.stalkingdetail.StalkingFixture;
import works.cheers.instastalker.util.NotificationPrefs;

/** J14: each switch shows and changes its own preference; delete marks the stalking deleted. */
@RunWith(RobolectricTestRunner.class)
public class StalkingSettingsActivityTest {

    /**
     * setUp stalks her, and open passes her as the screen's argument.
     */
    private final InstaUser alice = StalkingFixture.user(2001, "alice", "Alice Archer");
    private StalkingSettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.signIn("demo");
        StalkingFixture.forgetStartedActivities();
        StalkingFixture.stalk(alice, false, false);
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void eachSwitchShowsAndWritesItsOwnKeyAndDeleteRemovesTheStalking() throws Exception {
        // Switch label -> key, and a pattern in which neighbours differ.
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put("Push notifications for alice", NotificationPrefs.getPushNotificationsKey(alice));
        keys.put("Posts alice likes", NotificationPrefs.getLikesKey(alice));
        keys.put("Comments alice writes", NotificationPrefs.getCommentsKey(alice));
        keys.put("Comments alice likes", NotificationPrefs.getLikedCommentsKey(alice));
        keys.put("Users alice follows", NotificationPrefs.getFollowsKey(alice));
        keys.put("Likes on the posts of alice", NotificationPrefs.getLikersKey(alice));
        keys.put("Comments on the posts of alice", NotificationPrefs.getCommentersKey(alice));
        keys.put("Posts alice is tagged in", NotificationPrefs.getTaggersKey(alice));
        keys.put("Friends alice tags", NotificationPrefs.getTagsKey(alice));
        boolean on = false;
        // The value flips before each write, so in insertion order the keys get true, false, true
        // and so on, with push notifications true.
        for (String key : keys.values()) StalkingFixture.setPref(key, on = !on);
        open();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            Switch toggle = switchLabelled(entry.getKey());
            // The default false is never used, because every key was written above.
            boolean before = prefs.getBoolean(entry.getValue(), false);
            assertEquals(entry.getKey(), before, toggle.isChecked());
            // Copies the whole map and flips only this key, so any other preference the click
            // changes makes the maps differ.
            Map<String, Object> expected = new HashMap<>(prefs.getAll());
            expected.put(entry.getValue(), !before);
            toggle.performClick();
            assertEquals(entry.getKey(), expected, new HashMap<>(prefs.getAll()));
        }

        // Cancelling the delete dialog keeps the stalking.
        View delete = withText(activity.getWindow().getDecorView(), "Delete stalking");
        // The same button is pressed twice: the negative button leaves deleted false, and the
        // positive button sets it.
        delete.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(TestHost.repository().getStalkingByUserId(2001, true).realmGet$deleted());
        delete.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(TestHost.repository().getStalkingByUserId(2001, true).realmGet$deleted());
        // With alice as the only stalking, the created-sorted list must be empty once she is
        // marked deleted.
        assertEquals(0, TestHost.repository().getStalkingsSorted("created", Sort.DESCENDING, true).size());
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(StalkingSettingsActivity.class,
                StalkingFixture.intent(StalkingSettingsActivity.class, alice)).setup().get();
        // Waits for a switch title, so the rows exist before the lookups.
        TestHost.waitFor(() -> TestHost.texts(activity.getWindow().getDecorView()).contains("Posts alice likes"));
    }

    private static View withText(View view, String text) {
        // Switch extends Button, so it is excluded to match only plain buttons. The search is
        // depth-first and returns the first match.
        if (view instanceof Button && !(view instanceof Switch) && text.equals(((Button) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The switch in the row whose title is the label. */
    private Switch switchLabelled(String label) {
        return find(activity.getWindow().getDecorView(), label);
    }

    /**
     * Returns the Switch of the first group, depth-first, that also has a non-switch TextView
     * child showing the label. If a group holds several switches, the last one is taken. Switch
     * also extends TextView, hence the exclusion in the label test.
     */
    private static Switch find(View view, String label) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Switch toggle = null;
            boolean labelled = false;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof Switch) toggle = (Switch) child;
                if (child instanceof android.widget.TextView && !(child instanceof Switch)
                        && label.equals(((android.widget.TextView) child).getText().toString())) labelled = true;
            }
            if (labelled && toggle != null) return toggle;
            for (int i = 0; i < group.getChildCount(); i++) {
                Switch found = find(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
