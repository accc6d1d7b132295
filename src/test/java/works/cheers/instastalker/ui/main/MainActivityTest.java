package works.cheers.instastalker.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import works.cheers.instastalker.NotificationType;
import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.ui.main.events.UserEventsFragment;
import works.cheers.instastalker.ui.main.following.FollowingUsersFragment;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersFragment;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.util.StalkingDetailContext;

/** J4: the main screen's three tabs, and opening it from an event notification. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
    public void bottomNavigationSwapsTheThreeTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        assertEquals(StalkedUsersFragment.class, shownTab(main));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.nav_events);
        TestHost.settle();
        assertEquals(UserEventsFragment.class, shownTab(main));
        tabs.setSelectedItemId(R.id.nav_following);
        TestHost.settle();
        assertEquals(FollowingUsersFragment.class, shownTab(main));
        tabs.setSelectedItemId(R.id.nav_stalked_users);
        TestHost.settle();
        assertEquals(StalkedUsersFragment.class, shownTab(main));
    }

    @Test
    public void eventNotificationOpensThatStalkingOnTheEventsTab() throws Exception {
        MainScreen.stalk(2001, "alice", 1000L, false, false);
        MainScreen.stalk(2002, "bob", 2000L, false, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push("bob", NotificationType.Commented.name()))
                .setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StalkingDetailActivity.class.getName(), detail.getComponent().getClassName());
        StalkingDetailContext args = Parcels.unwrap(detail.getParcelableExtra("_args"));
        assertEquals("stalking-bob", args.instaStalking.realmGet$id());
        assertEquals("Commented", args.eventType);

        // A notification for a user no longer stalked opens only the main screen.
        MainActivity other = Robolectric.buildActivity(MainActivity.class, push("zed", NotificationType.Like.name()))
                .setup().get();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals(StalkedUsersFragment.class, shownTab(other));
    }

    /** The intent of an event notification (BaseEventWorker's content intent). */
    private static Intent push(String username, String eventType) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("USERNAME_FOR_PUSH", username)
                .putExtra("EVENTTYPE_FOR_PUSH", eventType);
    }

    private static Class<?> shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }
}
