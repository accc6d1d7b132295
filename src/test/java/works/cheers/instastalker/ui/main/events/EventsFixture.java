package works.cheers.instastalker.ui.main.events;

import static works.cheers.instastalker.TestHost.find;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.model.stalkerapi.Stalking;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.worker.BaseEventWorker;

/** Test setup for the events tab and buying: stalkings kept on the stalker-api replacement, and view look-ups. */
public final class EventsFixture {

    private EventsFixture() {
    }

    /**
     * Signs in as demo, starts stalking the given accounts of test-data.json ({@code id, username}
     * pairs) on the stalker-api replacement the way the app's add flow asks it, and runs the app's
     * sync chain (BaseEventWorker.enqueue), which stores the stalkings and their events.
     */
    public static void stalk(Object... idsAndNames) throws Exception {
        Stalker stalker = TestHost.signIn("demo");
        for (int i = 0; i < idsAndNames.length; i += 2) {
            InstaUser user = new InstaUser();
            user.realmSet$id((Long) idsAndNames[i]);
            user.realmSet$username((String) idsAndNames[i + 1]);
            TestHost.repository().saveUser(user);
            Stalking request = new Stalking();
            request.setStalkerUserId(String.valueOf(stalker.realmGet$userId()));
            request.setStalkerUsername(stalker.realmGet$username());
            request.setStalkedUserId(String.valueOf(user.realmGet$id()));
            request.setStalkedUsername(user.realmGet$username());
            InstaStalkerApp.getAppComponent().getStalkerApi().addStalking(request).blockingFirst();
        }
        BaseEventWorker.enqueue(null);
        TestHost.waitFor(() -> TestHost.repository().getStalkings(true).size() == idsAndNames.length / 2);
    }

    public static InstaStalking stalkingOf(String username) {
        for (InstaStalking stalking : TestHost.repository().getStalkings(true)) {
            if (stalking.realmGet$user().realmGet$username().equals(username)) {
                return stalking;
            }
        }
        return null;
    }

    /** The main screen started as the launcher starts it, switched to its events tab. */
    public static MainActivity openEventsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.nav_events);
        TestHost.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Pulls the events list down to refresh it, as a swipe ends. */
    public static SwipeRefreshLayout pullToRefresh(MainActivity main) throws Exception {
        SwipeRefreshLayout refresher = find(eventsView(main), SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresher.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresher)).onRefresh();
        return refresher;
    }

    public static View eventsView(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The event rows as laid out, each given by its event text. */
    public static List<String> rows(MainActivity main) throws Exception {
        TestHost.settle();
        return texts(find(eventsView(main), RecyclerView.class));
    }

    /** Lays the list out and gives the first text of each row. */
    public static List<String> texts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(find(list.getChildAt(i), TextView.class).getText().toString());
        }
        return texts;
    }

    /** Every view of the type in the tree, in layout order. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
