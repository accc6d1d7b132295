/*
 * Drives the events tab of the main screen end to end. Two stalkings are made through
 * EventsFixture, plus an extra old event for alice. The test then checks the title and the row
 * order, search, opening media and users from a row, sorting by found date, switching the stalking
 * through the sheet, and a pull-to-refresh sync. Later steps depend on earlier ones: the row
 * clicked is the first row of the date order, and the sheet switch leaves bob as the current
 * stalking for the refresh.
 */
package works.cheers.instastalker.ui.main.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchDialog;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.MediaDetailContext;
import works.cheers.instastalker.util.UserContext;

/** J10: the events tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UserEventsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void showsTheStalkingsEventsAndSearchesSortsOpensSwitchesAndRefreshes() throws Exception {
        // The id and username pairs are read as alternating Long and String values; the sync
        // stores both stalkings and their events.
        EventsFixture.stalk(2001L, "alice", 2002L, "bob");
        // An old event of alice, found after the sync.
        InstaEvent followed = new InstaEvent();
        followed.realmSet$id("found-later");
        followed.realmSet$type(4);
        followed.realmSet$user(TestHost.repository().getUserById(2001, true));
        InstaUser carol = new InstaUser();
        carol.realmSet$id(2003);
        carol.realmSet$username("carol");
        followed.realmSet$other(carol);
        // The timestamp is three days back (3 × 86,400,000 ms), so this event sorts last by event
        // date.
        followed.realmSet$timestamp(System.currentTimeMillis() - 3 * 86_400_000L);
        // The found time is one minute ahead, so the same event sorts first once the list is
        // sorted by found date.
        followed.realmSet$created(System.currentTimeMillis() + 60_000L);
        TestHost.repository().saveEvent(followed);

        MainActivity main = EventsFixture.openEventsTab();
        assertEquals("Events of alice", main.getSupportActionBar().getTitle().toString());
        List<String> byEventDate = Arrays.asList("alice liked a post of bob",
                "alice commented on a post of dave: Amazing view",
                "alice liked a comment of dave: Great clip",
                "alice started following carol");
        // The follow of carol comes last because its timestamp is three days old.
        assertEquals(byEventDate, EventsFixture.rows(main));

        // Search; a search nothing matches empties the list; clearing it shows each event once.
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_item_search).getActionView();
        // The upper-case query still matches "Amazing view", so the search ignores case.
        search.setQuery("AMAZING", false);
        assertEquals(Arrays.asList("alice commented on a post of dave: Amazing view"), EventsFixture.rows(main));
        search.setQuery("zzz", false);
        assertEquals(0, EventsFixture.rows(main).size());
        // Typed quickly: only the last query's matches show.
        search.setQuery("a", false);
        // The two queries are set back to back without settling, so the rows must match only the
        // later query.
        search.setQuery("amazing", false);
        assertEquals(Arrays.asList("alice commented on a post of dave: Amazing view"), EventsFixture.rows(main));
        search.setQuery("", false);
        // Clearing the query brings back the same four rows in date order, with no duplicates.
        assertEquals(byEventDate, EventsFixture.rows(main));

        // A row opens its media; the thumbnail opens the other user.
        RecyclerView list = TestHost.find(EventsFixture.eventsView(main), RecyclerView.class);
        // Child 0 is "alice liked a post of bob", so the media it opens and the user its thumbnail
        // opens both belong to that event.
        View row = list.getChildAt(0);
        row.performClick();
        Intent media = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), media.getComponent().getClassName());
        // The activity's argument is unwrapped from the "_args" extra with Parceler.
        assertEquals("3201_2002", ((MediaDetailContext) Parcels.unwrap(media.getParcelableExtra("_args"))).instaMedia.realmGet$id());
        clickShownThumbnail(row);
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("bob", ((UserContext) Parcels.unwrap(user.getParcelableExtra("_args"))).instaUser.realmGet$username());

        // Sort by found date.
        shadowOf(main).clickMenuItem(R.id.menu_item_sort);
        TestHost.settle();
        RecyclerView sortItems = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // texts is called only for its layout side effect, so the dialog's item rows exist as
        // children before one is clicked.
        TestHost.texts(sortItems); // lays the items out
        // Item 1 sorts by found date, which moves the follow of carol (found a minute ahead) to
        // the top.
        sortItems.getChildAt(1).performClick();
        assertEquals("alice started following carol", EventsFixture.rows(main).get(0));

        // The button switches the stalking through the sheet.
        TestHost.find(EventsFixture.eventsView(main), FloatingActionButton.class).performClick();
        TestHost.settle();
        // The sheet is looked up by its fragment tag after settle lets the fragment transaction
        // run.
        StalkingSwitchDialog sheet = (StalkingSwitchDialog) main.getSupportFragmentManager().findFragmentByTag("StalkingSwitchDialog");
        RecyclerView stalkings = TestHost.find(sheet.getDialog().getWindow().getDecorView(), RecyclerView.class);
        // The row is chosen by its "@bob" text, not by position.
        stalkings.getChildAt(TestHost.texts(stalkings).indexOf("@bob")).performClick();
        assertEquals(Arrays.asList("bob liked a comment of carol: Where is this?"), EventsFixture.rows(main));
        assertEquals("Events of bob", main.getSupportActionBar().getTitle().toString());
        assertTrue(EventsFixture.stalkingOf("bob").realmGet$lastUsed());

        // Pulling to refresh runs the sync: the trial the server now reports expired reaches the store.
        TestHost.stalkerApi.setTrialLength(0);
        // The trial length is set to 0 before the pull, so the sync run by the refresh gets an
        // expired trial from the server.
        SwipeRefreshLayout refresher = EventsFixture.pullToRefresh(main);
        // The reload refills the list's adapter on the main thread only, where the list reads it.
        Thread.sleep(500);
        // After the refresh the events list ends up with no items.
        assertEquals(0, TestHost.find(EventsFixture.eventsView(main), RecyclerView.class).getAdapter().getItemCount());
        // Waits until the store's bob stalking shows the expiry the server reported.
        TestHost.waitFor(() -> EventsFixture.stalkingOf("bob").realmGet$expired());
        // Once the sync has finished, the refresh spinner is off.
        assertFalse(refresher.isRefreshing());
    }

    /** Clicks the row's media thumbnail that is shown (share for a regular event, favorite for a special one). */
    private static void clickShownThumbnail(View row) {
        // ImageViews are scanned in layout order, and only the first that is visible and has a
        // click listener is clicked; if none qualifies nothing is clicked, and the following
        // started-activity check fails.
        for (ImageView image : EventsFixture.all(row, ImageView.class)) {
            if (image.getVisibility() == View.VISIBLE && image.hasOnClickListeners()) {
                image.performClick();
                return;
            }
        }
    }
}
