/*
 * Checks, for three stalking states, three gates on the events tab: whether the event row shows,
 * whether a purchase offer appears, and whether the stats menu starts an activity. Each case
 * empties the store, saves one stalking and one event for the same user, and opens a fresh main
 * screen. It then reads the rows, the latest dialog and the next started activity. Dialog state is
 * reset at the end of each case so a dialog from one case cannot be counted in the next.
 */
package works.cheers.instastalker.ui.main.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.main.MainActivity;

/** The expired / purchased gates of the events list and its stats menu. */
@RunWith(RobolectricTestRunner.class)
public class EventListPresenterTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void onlyAnExpiredUnpaidStalkingHidesItsEventsOffersThePurchaseAndKeepsStatsClosed() throws Exception {
        // {expired, purchased, rows shown, offer shown, stats open}
        boolean[][] cases = {
                {false, false, true, false, true},
                {true, true, true, false, true},
                {true, false, false, true, false},
        };
        // Each row of cases holds the inputs and expected results for one pass; the index i also
        // makes the ids differ between passes.
        for (int i = 0; i < cases.length; i++) {
            boolean[] c = cases[i];
            // Emptying the store first leaves only this pass's stalking and event, so the expected
            // row count is exactly 0 or 1.
            TestHost.repository().clearAll();
            InstaUser user = new InstaUser();
            user.realmSet$id(2001);
            user.realmSet$username("alice");
            InstaStalking stalking = new InstaStalking();
            stalking.realmSet$id("stalking-" + i);
            stalking.realmSet$user(user);
            stalking.realmSet$expired(c[0]);
            stalking.realmSet$purchased(c[1]);
            TestHost.repository().saveStalking(stalking);
            InstaEvent event = new InstaEvent();
            event.realmSet$id("event-" + i);
            event.realmSet$type(4);
            event.realmSet$user(user);
            event.realmSet$other(user);
            event.realmSet$timestamp(System.currentTimeMillis());
            TestHost.repository().saveEvent(event);

            // A new MainActivity is built for every case, so no screen state carries over from the
            // pass before.
            MainActivity main = EventsFixture.openEventsTab();
            String which = "case " + i;
            // The case label is the assertion message, so a failure names the pass, for example
            // "case 2".
            assertEquals(which, c[2] ? 1 : 0, EventsFixture.rows(main).size());
            Dialog offer = ShadowDialog.getLatestDialog();
            // The offer counts only if the latest dialog is still showing and is titled "Purchase
            // required"; the cast assumes any latest dialog is a MaterialDialog.
            assertEquals(which, c[3], offer != null && offer.isShowing()
                    && "Purchase required".equals(((MaterialDialog) offer).getTitleView().getText().toString()));
            // The offer is closed before the stats menu is clicked, so that click is made with no
            // dialog open.
            if (offer != null) {
                offer.dismiss();
            }
            shadowOf(main).clickMenuItem(R.id.menu_item_stats);
            Intent stats = shadowOf(main).getNextStartedActivity();
            // Stats count as open only when the menu click started an activity.
            assertEquals(which, c[4], stats != null);
            // After the reset, getLatestDialog in the next pass returns a dialog only if that pass
            // showed one.
            ShadowDialog.reset();
        }
    }
}
