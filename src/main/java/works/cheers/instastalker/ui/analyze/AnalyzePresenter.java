/*
 * Loads the event history of one tracked user and turns it into six ranked user lists and three
 * chart datasets for the analysis screen. showStalking reads six visibility flags from
 * preferences, then runs loadEvents on the computation scheduler behind a progress dialog.
 * loadEvents fetches the events once and hands the same list to six bind methods, each filling an
 * adapter with (user, event count) pairs. It also groups the events by other user, weekday and
 * hour into maps, which the build methods turn into chart data. Click handlers and titles depend
 * on the stalking field, which stays null until loadEvents has run.
 */
package works.cheers.instastalker.ui.analyze;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.parceler.Parcels;

import timber.log.Timber;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.chart.HourData;
import works.cheers.instastalker.data.model.chart.LikeData;
import works.cheers.instastalker.data.model.chart.WeekData;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.analyze.ranking.CommenterAdapter;
import works.cheers.instastalker.ui.analyze.ranking.CommenterPresenter;
import works.cheers.instastalker.ui.analyze.ranking.LikerAdapter;
import works.cheers.instastalker.ui.analyze.ranking.LikerPresenter;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapter;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUserPresenter;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.LikedUserPresenter;
import works.cheers.instastalker.ui.analyze.topusers.LikedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.TaggedUserPresenter;
import works.cheers.instastalker.ui.analyze.topusers.TaggedUsersAdapter;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.NotificationPrefs;
import works.cheers.instastalker.util.UserContext;

/**
 * Acts as presenter for the analysis view and as the click listener for every ranking adapter,
 * registering itself on each one during loading.
 */
public class AnalyzePresenter extends BasePresenter<AnalyzeUserContract.View>
        implements CommenterPresenter.CommenterClickListener, LikerPresenter.LikerClickListener,
        works.cheers.instastalker.ui.analyze.ranking.TaggedUserPresenter.TaggedUserClickListener, AnalyzeUserContract.Presenter, CommentedUserPresenter.OnCommentedUserClickListener,
        LikedUserPresenter.OnLikedUserClickListener, TaggedUserPresenter.OnTaggedUserClickListener {

    /**
     * Filled by the bind methods from the loaded events. The view reads each adapter through the
     * matching getter and refreshes it only in the completion callback of showStalking.
     */
    private final LikerAdapter likersAdapter;
    private final CommenterAdapter commentersAdapter;
    private final TaggedUserAdapter taggedUserAdapter;

    private final InstaRepository dataSource;
    private final CommentedUsersAdapter commentedAdapter;
    private final TaggedUsersAdapter taggedUsersAdapter;

    /**
     * Assigned in loadEvents on the background thread. Until then the title getters return null
     * and the click handlers do nothing.
     */
    private InstaStalking stalking;

    /**
     * Null until showStalking reads them from preferences, so unboxing any of them before that
     * throws.
     */
    private Boolean likersEnabled;
    private Boolean commentersEnabled;
    private Boolean taggedUserEnabled;
    private Boolean likedUsersEnabled;
    private Boolean commentedEnabled;
    private Boolean taggedUsersEnabled;
    private final LikedUsersAdapter likedUsersAdapter;
    private final Context context;

    /**
     * The three chart datasets stay null until the matching build method runs at the end of its
     * grouping stream in loadEvents.
     */
    private LikeData likeData;
    private WeekData weekData;
    private HourData hourData;

    /**
     * Holds the load subscription and the three grouping subscriptions. clear() in detachView
     * disposes them but keeps the container usable for a later load.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Keyed by the other user's username. Entries are only added or replaced by key, and nothing
     * in this class removes them.
     */
    private Map<String, List<InstaEvent>> eventsByUser = new HashMap<>();
    /**
     * Keys are the values produced by getWeekday, and hourEvents uses getHourOfDay the same way.
     * Each list holds every event that falls in that slot.
     */
    private Map<Integer, List<InstaEvent>> weekEvents = new HashMap<>();
    private Map<Integer, List<InstaEvent>> hourEvents = new HashMap<>();

    /**
     * Only stores its collaborators. Click listeners are attached to the adapters later, in the
     * bind methods.
     */
    public AnalyzePresenter(Context context,
                            LikerAdapter likersAdapter,
                            CommenterAdapter commentersAdapter,
                            TaggedUserAdapter taggedUserAdapter,
                            LikedUsersAdapter likedUsersAdapter,
                            CommentedUsersAdapter commentedAdapter,
                            TaggedUsersAdapter taggedUsersAdapter,
                            InstaRepository dataSource) {
        this.context = context;
        this.likersAdapter = likersAdapter;
        this.commentersAdapter = commentersAdapter;
        this.taggedUserAdapter = taggedUserAdapter;
        this.likedUsersAdapter = likedUsersAdapter;
        this.commentedAdapter = commentedAdapter;
        this.taggedUsersAdapter = taggedUsersAdapter;
        this.dataSource = dataSource;
    }

    @Override
    public void detachView() {
        // The subscriptions from showStalking and loadEvents are collected in disposables, which
        // is handled here once the view detaches.
        super.detachView();
        // clear() is used instead of dispose(), so the container still accepts subscriptions if
        // showStalking runs again after the view is reattached.
        disposables.clear();
    }

    @Override
    public RecyclerView.Adapter getLikersAdapter() {
        return likersAdapter;
    }

    @Override
    public RecyclerView.Adapter getCommentersAdapter() {
        return commentersAdapter;
    }

    @Override
    public RecyclerView.Adapter getTaggedUserAdapter() {
        return taggedUserAdapter;
    }

    @Override
    public RecyclerView.Adapter getLikedUsersAdapter() {
        return likedUsersAdapter;
    }

    @Override
    public RecyclerView.Adapter getCommentedUsersAdapter() {
        return commentedAdapter;
    }

    @Override
    public RecyclerView.Adapter getTaggedUsersAdapter() {
        return taggedUsersAdapter;
    }

    /**
     * Each flag read here is stored as a snapshot, so a later preference change shows only on the
     * next call. Each flag gates the adapter with the matching field name in the is*Visible
     * methods below.
     */
    public void showStalking(final InstaStalking stalking) {
        // Each get() reads the stored value synchronously on the calling thread, before any
        // background work starts.
        final RxSharedPreferences preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context));
        likersEnabled = preferences.getBoolean(NotificationPrefs.getLikersKey(stalking.realmGet$user())).get();
        commentersEnabled = preferences.getBoolean(NotificationPrefs.getCommentersKey(stalking.realmGet$user())).get();
        likedUsersEnabled = preferences.getBoolean(NotificationPrefs.getLikesKey(stalking.realmGet$user())).get();
        commentedEnabled = preferences.getBoolean(NotificationPrefs.getCommentsKey(stalking.realmGet$user())).get();
        taggedUserEnabled = preferences.getBoolean(NotificationPrefs.getTagsKey(stalking.realmGet$user())).get();
        taggedUsersEnabled = preferences.getBoolean(NotificationPrefs.getTaggersKey(stalking.realmGet$user())).get();
        // The callable returns a throwaway object only so that the stream emits and completes. The
        // real results are the side effects of loadEvents on the adapters and chart fields.
        disposables.add(Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                loadEvents(stalking);
                return new Object();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog(context, R.string.dialog_content_loading_news))
                .subscribe(o -> {},
                        throwable -> {
                            // On failure the dialog is dismissed, but no adapter is refreshed, so
                            // the lists keep whatever the bind methods had added before the error.
                            Timber.e(throwable);
                            dismissLoadingDialog();
                        },
                        () -> {
                            // Runs on the main thread after loadEvents has returned. Each bind
                            // method has already added its items synchronously, so all six
                            // adapters are complete at this point.
                            likersAdapter.notifyDataSetChanged();
                            likedUsersAdapter.notifyDataSetChanged();
                            commentersAdapter.notifyDataSetChanged();
                            commentedAdapter.notifyDataSetChanged();
                            taggedUserAdapter.notifyDataSetChanged();
                            taggedUsersAdapter.notifyDataSetChanged();
                            // This final notifyChange follows the adapter refreshes, so the
                            // visibility checks that depend on getItemCount see the loaded counts.
                            notifyChange();
                            dismissLoadingDialog();
                        }));
    }

    private void loadEvents(final InstaStalking stalking) {
        // Must be assigned before the bind calls, because their filters compare each event's other
        // user with this stalking's user.
        this.stalking = stalking;
        final List<InstaEvent> events = dataSource.getUserEvents(stalking.realmGet$user().realmGet$id(), true);
        // Each bind call subscribes to a synchronous Observable over the in-memory list, so it has
        // finished adding its items before the next call starts.
        bindLikers(events);
        bindCommenters(events);
        bindTaggedUser(events);
        bindLikedUsers(events);
        bindCommentedUsers(events);
        bindTaggedUsers(events);
        // The chart data groups the events by other user, by weekday and by hour of day
        disposables.add(Observable.fromIterable(events)
                .filter(ev -> ev.realmGet$other() != null && ev.realmGet$other().realmGet$id() != stalking.realmGet$user().realmGet$id())
                .groupBy(ev -> {
                    // Events without an other user are already dropped by the filter above.
                    // Because groupBy completes every group before the outer stream completes, all
                    // per-user lists are in eventsByUser by the time buildLikeData runs.
                    return ev.realmGet$other().realmGet$username();
                })
                .subscribe(group -> group.toList().subscribe(instaEvents -> eventsByUser.put(group.getKey(), instaEvents), Timber::e), Timber::e, () -> buildLikeData()));

        // Unlike the user grouping, this stream keeps every event, including those whose other
        // user is null or is the tracked user.
        disposables.add(Observable.fromIterable(events)
                .groupBy(this::getWeekday)
                .subscribe(group -> group.toList().subscribe(instaEvents -> weekEvents.put(group.getKey(), instaEvents), Timber::e), Timber::e, () -> buildWeekData()));

        // Works like the weekday grouping, with getHourOfDay as the key, and ends in
        // buildHourData.
        disposables.add(Observable.fromIterable(events)
                .groupBy(this::getHourOfDay)
                .subscribe(group -> group.toList().subscribe(instaEvents -> hourEvents.put(group.getKey(), instaEvents), Timber::e), Timber::e, () -> buildHourData()));
    }

    /**
     * Keeps events of type 100 from users other than the tracked one and counts them per username.
     * For example, type 100 events from a, a and b add the pairs (a, 2) and (b, 1) to the adapter.
     */
    private void bindLikers(List<InstaEvent> events) {
        // Runs on every load, so the presenter is registered as the adapter's listener before any
        // item can be clicked.
        likersAdapter.setClickListener(this);
        Observable.fromIterable(events)
                .filter(ev -> ev.realmGet$type() == 100 && ev.realmGet$other().realmGet$id() != stalking.realmGet$user().realmGet$id())
                .groupBy(ev -> {
                    return ev.realmGet$other().realmGet$username();
                })
                .forEach(group -> {
                    group.toList().subscribe(instaEvents -> {
                        // get(0) cannot fail, because groupBy only creates a group when its first
                        // event arrives. The first event supplies the user shown, and the list
                        // size gives the count.
                        likersAdapter.addLiker(new Pair<>(instaEvents.get(0).realmGet$other(), instaEvents.size()));
                    }, e -> {
                        Timber.e(e);
                        Crashlytics.logException(e);
                    });
                });
    }

    /**
     * Accepts two type codes, 1 and 2, and counts both together per username.
     */
    private void bindLikedUsers(List<InstaEvent> events) {
        likedUsersAdapter.setClickListener(this);
        Observable.fromIterable(events)
                .filter(ev -> (ev.realmGet$type() == 1 || ev.realmGet$type() == 2) && ev.realmGet$other() != null && ev.realmGet$other().realmGet$id() != stalking.realmGet$user().realmGet$id())
                .groupBy(ev -> {
                    return ev.realmGet$other().realmGet$username();
                })
                .forEach(group -> {
                    group.toList().subscribe(instaEvents -> {
                        likedUsersAdapter.addItem(new Pair<>(instaEvents.get(0).realmGet$other(), instaEvents.size()));
                    }, e -> {
                        Timber.e(e);
                        Crashlytics.logException(e);
                    });
                });
    }

    /**
     * Follows the same grouping as bindLikers, for events of type 103, and feeds
     * commentersAdapter.
     */
    private void bindCommenters(List<InstaEvent> events) {
        commentersAdapter.setClickListener(this);
        Observable.fromIterable(events)
                .filter(ev -> ev.realmGet$type() == 103 && ev.realmGet$other().realmGet$id() != stalking.realmGet$user().realmGet$id())
                .groupBy(ev -> {
                    return ev.realmGet$other().realmGet$username();
                })
                .forEach(group -> {
                    group.toList().subscribe(instaEvents -> {
                        commentersAdapter.addCommenter(new Pair<>(instaEvents.get(0).realmGet$other(), instaEvents.size()));
                    }, e -> {
                        Timber.e(e);
                        Crashlytics.logException(e);
                    });
                });
    }

    /**
     * Counts type 47 events per other user into commentedAdapter, in the same way as bindLikers.
     */
    private void bindCommentedUsers(List<InstaEvent> events) {
        commentedAdapter.setClickListener(this);
        Observable.fromIterable(events)
                .filter(ev -> ev.realmGet$type() == 47 && ev.realmGet$other().realmGet$id() != stalking.realmGet$user().realmGet$id())
                .groupBy(ev -> {
                    return ev.realmGet$other().realmGet$username();
                })
                .forEach(group -> {
                    group.toList().subscribe(instaEvents -> {
                        commentedAdapter.addItem(new Pair<>(instaEvents.get(0).realmGet$other(), instaEvents.size()));
                    }, e -> {
                        Timber.e(e);
                        Crashlytics.logException(e);
                    });
                });
    }

    /**
     * Counts type 101 events per other user into taggedUserAdapter, in the same way as bindLikers.
     */
    private void bindTaggedUser(List<InstaEvent> events) {
        taggedUserAdapter.setClickListener(this);
        Observable.fromIterable(events)
                .filter(ev -> ev.realmGet$type() == 101 && ev.realmGet$other().realmGet$id() != stalking.realmGet$user().realmGet$id())
                .groupBy(ev -> {
                    return ev.realmGet$other().realmGet$username();
                })
                .forEach(group -> {
                    group.toList().subscribe(instaEvents -> {
                        taggedUserAdapter.addTaggedUser(new Pair<>(instaEvents.get(0).realmGet$other(), instaEvents.size()));
                    }, e -> {
                        Timber.e(e);
                        Crashlytics.logException(e);
                    });
                });
    }

    /**
     * Counts type 926 events per other user into taggedUsersAdapter, in the same way as
     * bindLikers.
     */
    private void bindTaggedUsers(List<InstaEvent> events) {
        taggedUsersAdapter.setClickListener(this);
        Observable.fromIterable(events)
                .filter(ev -> ev.realmGet$type() == 926 && ev.realmGet$other().realmGet$id() != stalking.realmGet$user().realmGet$id())
                .groupBy(ev -> {
                    return ev.realmGet$other().realmGet$username();
                })
                .forEach(group -> {
                    group.toList().subscribe(instaEvents -> {
                        taggedUsersAdapter.addItem(new Pair<>(instaEvents.get(0).realmGet$other(), instaEvents.size()));
                    }, e -> {
                        Timber.e(e);
                        Crashlytics.logException(e);
                    });
                });
    }

    @Override
    public CharSequence getEventsTitle() {
        // The three chart titles are fixed strings. The six list titles below insert the tracked
        // user's username and therefore need stalking.
        return context.getString(R.string.graph_title_events);
    }

    @Override
    public CharSequence getWeekTitle() {
        return context.getString(R.string.graph_title_week);
    }

    @Override
    public CharSequence getHourTitle() {
        return context.getString(R.string.graph_title_hour);
    }

    @Override
    public CharSequence getLikersTitle() {
        // Returns null before loadEvents has assigned stalking, which happens until the background
        // load has started.
        if (stalking != null) {
            return context.getString(R.string.graph_title_likers, stalking.realmGet$user().realmGet$username());
        }
        return null;
    }

    @Override
    public CharSequence getCommentersTitle() {
        if (stalking != null) {
            return context.getString(R.string.graph_title_commenters, stalking.realmGet$user().realmGet$username());
        }
        return null;
    }

    @Override
    public CharSequence getTaggedUserTitle() {
        if (stalking != null) {
            return context.getString(R.string.graph_title_tagged_users, stalking.realmGet$user().realmGet$username());
        }
        return null;
    }

    @Override
    public CharSequence getLikedUsersTitle() {
        if (stalking != null) {
            return context.getString(R.string.graph_title_liked_users, stalking.realmGet$user().realmGet$username());
        }
        return null;
    }

    @Override
    public CharSequence getCommentedUsersTitle() {
        if (stalking != null) {
            return context.getString(R.string.graph_title_commented_users, stalking.realmGet$user().realmGet$username());
        }
        return null;
    }

    @Override
    public CharSequence getTaggedUsersTitle() {
        if (stalking != null) {
            return context.getString(R.string.graph_title_taggers, stalking.realmGet$user().realmGet$username());
        }
        return null;
    }

    @Override
    public LikeData getLikeData() {
        return likeData;
    }

    @Override
    public WeekData getWeekData() {
        return weekData;
    }

    @Override
    public HourData getHourData() {
        return hourData;
    }

    // Width of the screen in pixels
    @Override
    public int getChartHeight() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public boolean isLikersVisible() {
        // likersEnabled is a Boolean that is unboxed here. Calling this before showStalking
        // assigns it throws a NullPointerException. The same holds for the other is*Visible methods
        // below.
        return likersEnabled && likersAdapter.getItemCount() > 0;
    }

    @Override
    public boolean isCommentersVisible() {
        return commentersEnabled && commentersAdapter.getItemCount() > 0;
    }

    @Override
    public boolean isTaggedUserVisible() {
        return taggedUserEnabled && taggedUserAdapter.getItemCount() > 0;
    }

    @Override
    public boolean isLikedUsersVisible() {
        return likedUsersEnabled && likedUsersAdapter.getItemCount() > 0;
    }

    @Override
    public boolean isCommentedUsersVisible() {
        return commentedEnabled && commentedAdapter.getItemCount() > 0;
    }

    @Override
    public boolean isTaggedUsersVisible() {
        return taggedUsersEnabled && taggedUsersAdapter.getItemCount() > 0;
    }

    // Opens the detail screen of the user behind the selected chart entry
    @Override
    public OnChartValueSelectedListener getChartValueSelectedListener() {
        return new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
                // The cast assumes the chart hands over pie entries. Any other Entry subclass
                // would throw a ClassCastException here.
                final PieEntry chartEntry = (PieEntry) entry;
                if (eventsByUser.containsKey(chartEntry.getLabel())) {
                    // The label is used as a username key into eventsByUser, and the first event
                    // of that user's list supplies the user to open.
                    final InstaUser user = eventsByUser.get(chartEntry.getLabel()).get(0).realmGet$other();
                    // stalking is checked because the listener can exist before a load has
                    // assigned it.
                    if (user != null && stalking != null) {
                        final UserContext context = new UserContext(stalking, user);
                        navigatorProvider.get().startActivityWithArgs(UserDetailActivity.class, Parcels.wrap(context));
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        };
    }

    private int getWeekday(InstaEvent ev) {
        // Uses Joda-Time's ISO weekday in the default time zone, which runs from 1 for Monday to 7
        // for Sunday. This value becomes the key in weekEvents.
        return new org.joda.time.DateTime(ev.realmGet$timestamp()).dayOfWeek().get();
    }

    private int getHourOfDay(InstaEvent ev) {
        // Returns the hour from 0 to 23 in the default time zone, so an event at 14:30 local time
        // is counted under key 14.
        return new org.joda.time.DateTime(ev.realmGet$timestamp()).hourOfDay().get();
    }

    private void buildLikeData() {
        final ArrayList<List<InstaEvent>> values = new ArrayList<>(eventsByUser.values());
        // Sorts the per-user lists by size in descending order. For example, lists of sizes 1, 3
        // and 2 end up in the order 3, 2, 1, so the most frequent user comes first.
        Collections.sort(values, (lhs, rhs) -> Integer.valueOf(rhs.size()).compareTo(lhs.size()));
        likeData = new LikeData(values);
        // Each of the three build methods calls notifyChange, as does the completion in
        // showStalking, so the view can be refreshed several times for one load.
        notifyChange();
    }

    private void buildWeekData() {
        // Runs on the computation thread at the end of the weekday grouping stream. It passes the
        // whole map to WeekData, so weekdays without events have no key at all.
        weekData = new WeekData(weekEvents);
        notifyChange();
    }

    private void buildHourData() {
        hourData = new HourData(hourEvents);
        notifyChange();
    }

    @Override
    public void onLikerClicked(InstaUser u) {
        if (stalking != null && u != null) {
            // All six list click handlers open the friendship screen in the same way, pairing the
            // tracked user's stalking with the clicked user. They ignore clicks while either one
            // is null.
            navigatorProvider.get().startActivityWithArgs(FriendshipActivity.class, Parcels.wrap(new UserContext(stalking, u)));
        }
    }

    @Override
    public void onCommenterClicked(InstaUser u) {
        if (stalking != null && u != null) {
            navigatorProvider.get().startActivityWithArgs(FriendshipActivity.class, Parcels.wrap(new UserContext(stalking, u)));
        }
    }

    @Override
    public void onTaggedUserClicked(InstaUser u) {
        if (stalking != null && u != null) {
            navigatorProvider.get().startActivityWithArgs(FriendshipActivity.class, Parcels.wrap(new UserContext(stalking, u)));
        }
    }

    @Override
    public void onUserClick(InstaUser u) {
        if (stalking != null && u != null) {
            navigatorProvider.get().startActivityWithArgs(FriendshipActivity.class, Parcels.wrap(new UserContext(stalking, u)));
        }
    }

    @Override
    public void onCommentedUserClick(InstaUser u) {
        if (stalking != null && u != null) {
            navigatorProvider.get().startActivityWithArgs(FriendshipActivity.class, Parcels.wrap(new UserContext(stalking, u)));
        }
    }

    @Override
    public void onLikedUserClick(InstaUser u) {
        if (stalking != null && u != null) {
            navigatorProvider.get().startActivityWithArgs(FriendshipActivity.class, Parcels.wrap(new UserContext(stalking, u)));
        }
    }
}
