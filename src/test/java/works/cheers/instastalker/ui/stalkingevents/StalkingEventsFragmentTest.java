/*
 * Stores events of nine types for one stalking, each type in a count of its own, and switches
 * three kinds off in the preferences. It then opens the stalking detail screen and looks up each
 * of the nine tabs by its pager tag. A listing tab must hold exactly its types' count and no text.
 * A switched-off tab must hold only its off message. Position 5 is skipped.
 */
package works.cheers.instastalker.ui.stalkingevents;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.ui.stalkingdetail.StalkingFixture;
import works.cheers.instastalker.util.NotificationPrefs;
import works.cheers.instastalker.util.StalkingDetailContext;

/** Rule: each event tab shows the event types of its kind, unless the preference of that kind is off. */
@RunWith(RobolectricTestRunner.class)
public class StalkingEventsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.signIn("demo");
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void eachTabShowsItsOwnTypesUnlessItsKindIsSwitchedOff() throws Exception {
        InstaUser alice = StalkingFixture.user(2001, "alice", "Alice Archer");
        InstaUser bob = StalkingFixture.user(2002, "bob", "Bob Baker");
        InstaStalking stalking = StalkingFixture.stalk(alice, false, false);
        // n events of each type, n telling the types apart.
        int[][] typeCounts = {{1, 1}, {2, 2}, {47, 3}, {14, 4}, {4, 5}, {926, 6}, {100, 7}, {103, 8}, {101, 9}};
        // Each pair is {type, count}. The event id joins type and index, and the index also sets
        // the age in minutes, so the events of one type differ in time.
        for (int[] typeCount : typeCounts) {
            for (int i = 0; i < typeCount[1]; i++) {
                StalkingFixture.event(typeCount[0] + "-" + i, typeCount[0], alice, bob, i, "bob-3201");
            }
        }
        // Likers stays on, while comments, follows and commenters are switched off.
        StalkingFixture.setPref(NotificationPrefs.getLikersKey(alice), true);
        StalkingFixture.setPref(NotificationPrefs.getCommentsKey(alice), false);
        StalkingFixture.setPref(NotificationPrefs.getFollowsKey(alice), false);
        StalkingFixture.setPref(NotificationPrefs.getCommentersKey(alice), false);

        StalkingDetailActivity activity = Robolectric.buildActivity(StalkingDetailActivity.class,
                StalkingFixture.intent(StalkingDetailActivity.class, new StalkingDetailContext(stalking, null))).setup().get();
        TestHost.waitFor(() -> TestHost.texts(activity.findViewById(R.id.appbar)).contains("Alice Archer"));
        TestHost.settle();

        // Tab: Likes, Comments, Liked comments, Follows, Tagged in, (Posts), Incoming likes, Incoming comments, Tagged friends
        String[] shown = {"3", "Comments", "4", "Follows", "6", null, "7", "Incoming comments", "9"};
        // A digit entry is the expected cell count, a word is the kind whose off message the tab
        // shows, and null skips the tab. For example, tab 4 expects 6, matching the six type 926
        // events, and tab 6 expects 7, the type 100 events.
        for (int position = 0; position < shown.length; position++) {
            if (shown[position] == null) continue;
            View tab = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
            if (Character.isDigit(shown[position].charAt(0))) {
                assertEquals("tab " + position, Integer.parseInt(shown[position]),
                        TestHost.find(tab, RecyclerView.class).getAdapter().getItemCount());
                // A listing tab shows no text at all, so neither an off message nor any other
                // note.
                assertEquals(Collections.emptyList(), TestHost.texts(tab));
            } else {
                // The message is built from the entry's word, for example "Follows of alice are
                // turned off in the stalking settings."
                assertEquals("tab " + position, Arrays.asList(shown[position] + " of alice are turned off in the stalking settings."),
                        TestHost.texts(tab));
            }
        }
    }
}
