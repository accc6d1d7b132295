/*
 * Tests the stalking detail screen over a stalking, events and preferences that StalkingFixture
 * writes into the app's repository. The first test opens on the incoming likes tab. It checks the
 * profile header, the pager, a switched-off tab, an empty tab, and what the cells and the fab
 * start. The second test covers the purchase gate. The positive button keeps the screen open and
 * the stalking unpaid, the negative button closes the screen, and a stalking saved as purchased
 * shows no gate at all. Tabs are reached through the tag that the pager's fragment adapter gives
 * each page.
 */
package works.cheers.instastalker.ui.stalkingdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.SquareImageView;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.NotificationPrefs;
import works.cheers.instastalker.util.StalkingDetailContext;
import works.cheers.instastalker.util.UserContext;

/** J11: a stalking's profile and its nine tabs; the purchase gate of an expired, unpaid stalking. */
@RunWith(RobolectricTestRunner.class)
public class StalkingDetailActivityTest {

    /**
     * Built anew for each test: alice is the stalked user and bob the other party of every event.
     */
    private final InstaUser alice = StalkingFixture.user(2001, "alice", "Alice Archer");
    private final InstaUser bob = StalkingFixture.user(2002, "bob", "Bob Baker");

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.signIn("demo");
        // Clears what signing in started, so the next started activity belongs to the screen under
        // test.
        StalkingFixture.forgetStartedActivities();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void showsProfileAndTabsOnTheEventsTypeAndOpensAnalysis() throws Exception {
        // A running stalking, neither expired nor purchased.
        InstaStalking stalking = StalkingFixture.stalk(alice, false, false);
        // Likers stays on and comments is switched off, so tab 1 shows the off message while tab 6
        // lists its event.
        StalkingFixture.setPref(NotificationPrefs.getLikersKey(alice), true);
        StalkingFixture.setPref(NotificationPrefs.getCommentsKey(alice), false);
        // Three events of types 1, 100 and 4, of which the first two carry posts. Per the checks
        // below, tab 6 counts one cell for type 100, tab 0's first cell opens a post, and tab 3's
        // first cell opens bob.
        StalkingFixture.event("e1", 1, alice, bob, 5, "bob-3201");
        StalkingFixture.event("e2", 100, alice, bob, 6, "alice-3101");
        StalkingFixture.event("e3", 4, alice, bob, 7);
        StalkingDetailActivity activity = open(stalking, "IncomingLikes");

        // The header's first nine texts: each count with its label, then the full name, the
        // username and the bio.
        assertEquals(Arrays.asList("4", "posts", "3", "followers", "3", "following", "Alice Archer", "alice",
                "Harbour walks and coffee."), TestHost.texts(activity.findViewById(R.id.appbar)).subList(0, 9));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(9, pager.getAdapter().getCount());
        // Passing "IncomingLikes" as the event type selects page 6.
        assertEquals(6, pager.getCurrentItem());
        assertEquals(1, cells(activity, 6).getAdapter().getItemCount());
        // Tab 1 holds only its off message and no list text.
        assertEquals(Arrays.asList("Comments of alice are turned off in the stalking settings."), TestHost.texts(tab(activity, 1)));
        // An empty tab shows the empty-list picture.
        assertEquals(0, cells(activity, 2).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, TestHost.find(tab(activity, 2), ImageView.class).getVisibility());

        // A liked post opens the post; a follow opens the followed user.
        clickFirstCell(activity, 0);
        assertEquals(MediaDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickFirstCell(activity, 3);
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("bob", ((UserContext) Parcels.unwrap(user.getParcelableExtra("_args"))).instaUser.realmGet$username());

        // The fab passes the InstaStalking itself as the argument, not a UserContext.
        TestHost.find(activity.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Intent analysis = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnalyzeUserActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("alice", ((InstaStalking) Parcels.unwrap(analysis.getParcelableExtra("_args"))).realmGet$user().realmGet$username());
    }

    @Test
    public void expiredUnpaidAsksForPurchaseWhoseCancelClosesTheScreenWhilePaidShowsEvents() throws Exception {
        // Expired and unpaid, which is the case the gate applies to.
        InstaStalking stalking = StalkingFixture.stalk(alice, true, false);
        StalkingFixture.event("e1", 1, alice, bob, 5, "bob-3201");

        StalkingDetailActivity activity = open(stalking, null);
        // The purchase-required text shows, and tab 0 lists nothing even though e1 is stored.
        assertTrue(TestHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.content_purchase_required)));
        assertEquals(0, cells(activity, 0).getAdapter().getItemCount());
        // After the positive button settles, the screen is still open and the stored stalking is
        // still unpaid.
        purchaseDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.settle();
        assertFalse(activity.isFinishing());
        assertFalse(TestHost.repository().getStalkingByUserId(2001, true).realmGet$purchased());
        // The analysis stays ungated here.
        TestHost.find(activity.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        assertEquals(AnalyzeUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen shows its own dialog, and that dialog's negative button finishes the
        // activity.
        activity = open(stalking, null);
        purchaseDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        TestHost.settle();
        assertTrue(activity.isFinishing());

        // Saving the stalking as purchased lifts the gate. ShadowDialog.reset drops the earlier
        // dialogs, so a dialog left over from the previous screens cannot match.
        stalking.realmSet$purchased(true);
        TestHost.repository().saveStalking(stalking);
        ShadowDialog.reset();
        activity = open(stalking, null);
        assertNull(purchaseDialogOrNull());
        assertEquals(1, cells(activity, 0).getAdapter().getItemCount());
        assertFalse(TestHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.content_purchase_required)));
    }

    /**
     * Waits until the header shows "Alice Archer" and then settles, so the tabs have loaded their
     * data before any check reads them.
     */
    private static StalkingDetailActivity open(InstaStalking stalking, String eventType) throws Exception {
        StalkingDetailActivity activity = Robolectric.buildActivity(StalkingDetailActivity.class,
                StalkingFixture.intent(StalkingDetailActivity.class, new StalkingDetailContext(stalking, eventType))).setup().get();
        TestHost.waitFor(() -> TestHost.texts(activity.findViewById(R.id.appbar)).contains("Alice Archer"));
        TestHost.settle();
        return activity;
    }

    private static View tab(StalkingDetailActivity activity, int position) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page's fragment. A page that has not been created yields null here.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    private static RecyclerView cells(StalkingDetailActivity activity, int position) {
        return TestHost.find(tab(activity, position), RecyclerView.class);
    }

    private static void clickFirstCell(StalkingDetailActivity activity, int position) {
        RecyclerView cells = cells(activity, position);
        // Laying out makes the recycler create its first cell, and the click goes to that cell's
        // SquareImageView.
        StalkingFixture.layout(cells);
        TestHost.find(cells.getChildAt(0), SquareImageView.class).performClick();
    }

    private static MaterialDialog purchaseDialog() {
        MaterialDialog dialog = purchaseDialogOrNull();
        assertTrue(dialog != null);
        return dialog;
    }

    /**
     * Walks every dialog shown so far and returns the first one still showing with "Purchase
     * required" among its texts. It returns null when none qualifies.
     */
    private static MaterialDialog purchaseDialogOrNull() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = TestHost.texts(dialog.getWindow().getDecorView());
            if (dialog.isShowing() && texts.contains("Purchase required")) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }
}
