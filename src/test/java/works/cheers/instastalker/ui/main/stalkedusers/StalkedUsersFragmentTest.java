/*
 * Checks the stalked users tab of the main screen. It starts empty, lists stalkings saved later
 * newest first without being reopened, narrows the list by search, and opens a stalking's detail
 * from a row. Stalkings are written straight to the store with MainScreen.stalk, and
 * MainScreen.list lays the list out before each read.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static works.cheers.instastalker.ui.main.MainScreen.list;
import static works.cheers.instastalker.ui.main.MainScreen.stalk;
import static works.cheers.instastalker.TestHost.texts;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.util.StalkingDetailContext;

/** J5: the stalked users, newest first, reloaded when a stalking is saved; search; a row opens the stalking. */
@RunWith(RobolectricTestRunner.class)
public class StalkedUsersFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.signIn("demo");
        // Clearing the started activities means the activity checked after the row click can only
        // be the one that click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void listsNewestFirstReloadsOnSaveSearchesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling lets the first load finish, so the empty state is checked after the list has
        // loaded.
        TestHost.settle();
        // Nobody stalked yet: the empty state shows.
        assertTrue(texts(main.findViewById(R.id.container)).contains(main.getString(R.string.empty_stalked_users)));

        // The saves are out of created order (1000, 3000, 2000), so newest first gives carol
        // (3000), bob (2000), alice (1000).
        stalk(2001, "alice", 1000L, false, false);
        stalk(2003, "carol", 3000L, false, false);
        stalk(2002, "bob", 2000L, false, false);
        // The screen is not rebuilt; the rows appear because the tab reloads after the saves.
        TestHost.waitFor(() -> list(main).getChildCount() == 3);
        assertEquals(Arrays.asList("@carol", "@bob", "@alice"), usernames(list(main)));
        assertFalse(texts(main.findViewById(R.id.container)).contains(main.getString(R.string.empty_stalked_users)));

        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_item_search).getActionView();
        // "bo" matches only bob among the three usernames.
        search.setQuery("bo", false);
        TestHost.waitFor(() -> list(main).getChildCount() == 1);
        assertEquals(Arrays.asList("@bob"), usernames(list(main)));
        // Typed quickly: only the last text's matches show.
        search.setQuery("a", false);
        search.setQuery("al", false);
        TestHost.settle();
        assertEquals(Arrays.asList("@alice"), usernames(list(main)));
        search.setQuery("", false);
        // Clearing the query restores all three rows.
        TestHost.waitFor(() -> list(main).getChildCount() == 3);

        // Child 1 is bob in the carol, bob, alice order.
        list(main).getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StalkingDetailActivity.class.getName(), started.getComponent().getClassName());
        // The stalking is unwrapped with Parceler from the "_args" extra.
        StalkingDetailContext args = Parcels.unwrap(started.getParcelableExtra("_args"));
        assertEquals("bob", args.instaStalking.realmGet$user().realmGet$username());
    }

    /**
     * Keeps only texts that start with "@", so each row contributes its username handle and no
     * other text.
     */
    private static List<String> usernames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : texts(list.getChildAt(i))) {
                if (text.startsWith("@")) {
                    names.add(text);
                }
            }
        }
        return names;
    }
}
