/*
 * Creates three stalkings through MainScreen.stalk and opens the main screen, whose list shows
 * them newest first. It presses single bottom-bar icons on the rows and checks which screen each
 * press starts, or that the press starts none. It also checks that the buy text appears only on
 * the expired, unpaid row. Started activities are cleared after sign-in, so each check reads only
 * what the row presses started.
 */
package works.cheers.instastalker.ui.stalkinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static works.cheers.instastalker.ui.main.MainScreen.list;
import static works.cheers.instastalker.ui.main.MainScreen.stalk;
import static works.cheers.instastalker.TestHost.texts;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsActivity;

/** The row's expired/purchased gates: analyze, buy and settings of the stalked-users rows. */
@RunWith(RobolectricTestRunner.class)
public class StalkingItemPresenterTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.signIn("demo");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void expiredUnpaidRowStaysGatedOthersOpen() throws Exception {
        // Rows newest first: carol (trial), bob (expired but bought), alice (expired, not bought).
        stalk(2001, "alice", 1000L, true, false);
        // The long sets how new each stalking is. Carol's 3000 is the newest, so carol is row 0
        // and alice is row 2. The two flags are expired and purchased.
        stalk(2002, "bob", 2000L, true, true);
        stalk(2003, "carol", 3000L, false, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the list has created all three rows before they are read by position.
        TestHost.waitFor(() -> list(main).getChildCount() == 3);
        View carol = list(main).getChildAt(0);
        View bob = list(main).getChildAt(1);
        View alice = list(main).getChildAt(2);
        String buy = main.getString(R.string.button_buy_stalking);
        assertFalse(texts(carol).contains(buy));
        assertFalse(texts(bob).contains(buy));
        assertTrue(texts(alice).contains(buy));

        // Analyze: the expired, unpaid stalking shows the message and opens nothing.
        icon(alice, 1).performClick();
        TestHost.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(main.getWindow().getDecorView())
                .contains(main.getString(R.string.snackbar_content_expired_cannot_show_stats)));
        // Bob's row is also expired but has been bought, so analyze opens with his stalking.
        icon(bob, 1).performClick();
        Intent analyze = shadowOf(main).getNextStartedActivity();
        assertEquals(AnalyzeUserActivity.class.getName(), analyze.getComponent().getClassName());
        assertEquals("bob", ((InstaStalking) Parcels.unwrap(analyze.getParcelableExtra("_args"))).realmGet$user().realmGet$username());

        // Settings open with the stalked user.
        icon(carol, 2).performClick();
        // The settings screen receives the stalked InstaUser itself, and id 2003 is carol.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(StalkingSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(2003L, ((InstaUser) Parcels.unwrap(settings.getParcelableExtra("_args"))).realmGet$id());

        // Buy: the billing service answers unpaid, so the stalking stays expired and unpaid.
        icon(alice, 0).performClick();
        // After the purchase flow settles, the store still holds alice as expired and unpaid. Her
        // row, read again at index 2, still offers buy.
        TestHost.settle();
        InstaStalking stored = TestHost.repository().getStalkingByUserId(2001, true);
        assertTrue(stored.realmGet$expired());
        assertFalse(stored.realmGet$purchased());
        assertTrue(texts(list(main).getChildAt(2)).contains(buy));
    }

    /** The row's bottom bar: 0 buy, 1 analyze, 2 settings. */
    private static View icon(View row, int index) {
        // The index is the child's position inside bottom_layout.
        return ((android.view.ViewGroup) row.findViewById(R.id.bottom_layout)).getChildAt(index);
    }
}
