/*
 * Opens the main screen on its Following tab as the signed-in demo stalker, then checks that all
 * four followed accounts are listed in order. It also checks that searching narrows or empties the
 * list and that a row opens the user's detail screen. Each check goes through FollowingTab.list,
 * which waits for the expected item count before reading rows.
 */
package works.cheers.instastalker.ui.main.following;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RobolectricTestRunner;
import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.UserContext;

/** J6: the Following tab lists every followed account across the pages, searches them, and a row opens the user. */
@RunWith(RobolectricTestRunner.class)
public class FollowingUsersFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // Signing in first gives the tab an account whose followed users it can load.
        TestHost.signIn("demo");
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void listsEveryPageSearchesAndOpensTheUser() throws Exception {
        MainActivity activity = FollowingTab.open();
        // Passing 4 makes list wait until all four accounts are in the adapter.
        assertEquals(Arrays.asList("alice", "bob", "carol", "dave"), usernames(FollowingTab.list(activity, 4)));

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_item_search).getActionView();
        // "CHEN" in upper case matches carol even though her username does not contain it.
        search.setQuery("CHEN", false);
        assertEquals(Arrays.asList("carol"), usernames(FollowingTab.list(activity, 1)));
        search.setQuery("nobody", false);
        // Called only to wait until the adapter is empty; the returned list is not read.
        FollowingTab.list(activity, 0);

        search.setQuery("", false);
        RecyclerView list = FollowingTab.list(activity, 4);
        // Child 1 is bob in the alice, bob, carol, dave order.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), started.getComponent().getClassName());
        UserContext user = Parcels.unwrap(started.getParcelableExtra("_args"));
        assertEquals("bob", user.instaUser.realmGet$username());
    }

    /**
     * Collects each laid-out row's username in row order.
     */
    private static List<String> usernames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            names.add(FollowingTab.username(list, row));
        }
        return names;
    }
}
