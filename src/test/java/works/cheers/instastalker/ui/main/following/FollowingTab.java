/*
 * Drives the main screen's Following tab the way a user would. open builds the activity and
 * selects the tab. list waits for the tab's list to hold a given number of items and lays it out
 * so rows exist as children. username and add read and act on those laid-out rows. add calls open
 * and list itself, so each add works on a new main screen.
 */
package works.cheers.instastalker.ui.main.following;

import static works.cheers.instastalker.TestHost.find;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.ui.main.MainActivity;

/** A person's use of the main screen's Following tab, for the tests. */
public final class FollowingTab {

    private FollowingTab() {
    }

    /** Opens the main screen on its Following tab. */
    public static MainActivity open() {
        // setup() takes the activity through create, start and resume before the tab is selected.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_following);
        return activity;
    }

    /** The tab's list once it shows count rows, laid out. */
    public static RecyclerView list(MainActivity activity, int count) throws Exception {
        // The supplier returns null until the FollowingUsersFragment has a view, its list has an
        // adapter, and the adapter holds exactly count items; the value waitFor returns is then
        // laid out.
        RecyclerView list = TestHost.waitFor(() -> {
            View root = null;
            for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // If more than one fragment matches, the last one in the manager's list is used.
                if (fragment instanceof FollowingUsersFragment) root = fragment.getView();
            }
            RecyclerView recycler = root == null ? null : find(root, RecyclerView.class);
            return recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count ? recycler : null;
        });
        TestHost.settle();
        // A fixed 1080 × 1920 layout makes rows into children of the list, so getChildAt only
        // reaches rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The username shown in a row. */
    public static String username(RecyclerView list, int row) {
        // Relies on the username being the TextView that find returns for the row.
        return find(list.getChildAt(row), TextView.class).getText().toString();
    }

    /** Taps the add icon of the followed account's row and confirms the dialog. */
    public static void add(String username, int followedCount) throws Exception {
        // followedCount must equal the tab's item count, or list keeps waiting for a count that
        // never comes.
        RecyclerView list = list(open(), followedCount);
        for (int row = 0; row < list.getChildCount(); row++) {
            if (username.equals(username(list, row))) {
                ViewGroup item = (ViewGroup) list.getChildAt(row);
                // The row's last child is taken as the add icon.
                item.getChildAt(item.getChildCount() - 1).performClick();
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
                return;
            }
        }
        // Reached only when no laid-out row shows the username.
        throw new AssertionError("no row for " + username);
    }
}
