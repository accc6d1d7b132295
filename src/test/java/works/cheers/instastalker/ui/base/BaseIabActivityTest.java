package works.cheers.instastalker.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.stalkerapi.Stalking;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.main.events.EventsFixture;

/** J15: buying an expired stalking from the events tab's purchase offer. */
@RunWith(RobolectricTestRunner.class)
public class BaseIabActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // alice's trial is over at once: the events tab offers the purchase.
        TestHost.stalkerApi.setTrialLength(0);
        EventsFixture.stalk(2001L, "alice");
        main = EventsFixture.openEventsTab();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void buyingPaysTheStalkingOnlyWhenBillingPays() throws Exception {
        // The billing stand-in answers unpaid: the stalking stays expired, here and on the server.
        buy();
        TestHost.settle();
        assertPaid(false);

        EventsFixture.pullToRefresh(main);
        TestHost.settle();
        BillingClient.armPurchaseForTest("order-1", "token-1", 1_700_000_000_000L);
        buy();
        TestHost.waitFor(() -> EventsFixture.stalkingOf("alice").realmGet$purchased());
        assertPaid(true);
        shadowOf(main).clickMenuItem(R.id.menu_item_stats);
        assertEquals(AnalyzeUserActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPurchaseTheServerRefusesShowsItsMessage() throws Exception {
        // A purchase without an order id: the server answers 400 with an error message.
        BillingClient.armPurchaseForTest("", "token-2", 1_700_000_000_000L);
        buy();
        MaterialDialog error = TestHost.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog.isShowing() && "Something went wrong".equals(((MaterialDialog) dialog).getTitleView().getText().toString())
                    ? (MaterialDialog) dialog : null;
        });
        assertEquals("purchaseId and token are required", error.getContentView().getText().toString());
        assertFalse(EventsFixture.stalkingOf("alice").realmGet$purchased());
    }

    /** Buy on the purchase offer that is showing. */
    private static void buy() {
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Purchase required", offer.getTitleView().getText().toString());
        offer.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static void assertPaid(boolean paid) {
        InstaStalking local = EventsFixture.stalkingOf("alice");
        Stalking remote = InstaStalkerApp.getAppComponent().getStalkerApi().getStalkings("1001")
                .blockingFirst().getStalkings().get(0);
        assertEquals(paid, local.realmGet$purchased());
        assertEquals(!paid, local.realmGet$expired());
        assertEquals(paid, remote.isPurchased());
        assertEquals(!paid, remote.isExpired());
    }
}
