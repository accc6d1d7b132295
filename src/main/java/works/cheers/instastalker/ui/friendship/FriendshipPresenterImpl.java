/*
 * Loads the events between a stalked account and one other user into an event adapter, and exposes
 * both users' names and pictures. showUser stores the pair and loads all events. showFilter
 * reloads with a set of event types, so it needs showUser to have run first. Each load asks the
 * repository for the stalked user's events, newest first, keeps those whose other party has the
 * second user's id, and adds them on the main thread; detachView clears the subscriptions.
 */
package works.cheers.instastalker.ui.friendship;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.realm.Sort;

import java.util.List;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.util.UserContext;

public class FriendshipPresenterImpl extends BasePresenter<FriendshipContract.View>
        implements FriendshipContract.Presenter {
    /**
     * Returned by getAdapter, so the activity's list shows whatever loadEvents adds here.
     */
    private final FriendshipEventAdapter adapter;
    private final InstaRepository repository;
    /**
     * Holds the subscription of every load. Clearing it in detachView stops further events from
     * being added once the view is gone.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final Context context;
    /**
     * Both stay null until showUser runs, and until then the four getters return null.
     */
    private InstaStalking stalking;
    private InstaUser user;

    public FriendshipPresenterImpl(Context context, FriendshipEventAdapter adapter, InstaRepository repository) {
        super();
        this.context = context;
        this.adapter = adapter;
        this.repository = repository;
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }

    @Override
    public FriendshipEventAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean hasMoreItems() {
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public CharSequence getUserPictureUrl() {
        return user == null ? null : user.realmGet$profilePictureUrl();
    }

    @Override
    public CharSequence getStalkingPictureUrl() {
        return stalking == null ? null : stalking.realmGet$user().realmGet$profilePictureUrl();
    }

    @Override
    public CharSequence getStalkingUsername() {
        return stalking == null ? null : stalking.realmGet$user().realmGet$username();
    }

    @Override
    public CharSequence getUserUsername() {
        return user == null ? null : user.realmGet$username();
    }

    @Override
    public void showUser(UserContext userContext) {
        // Stored so that later showFilter calls reuse the same pair.
        stalking = userContext.instaStalking;
        user = userContext.instaUser;
        loadEvents(this.stalking, this.user, null);
    }

    // Each filter position stands for a set of event type codes; 0 shows all events.
    @Override
    public void showFilter(Integer category) {
        // The spinner position is unboxed, so a null throws. Positions above 4 match no case and
        // leave the current list in place. For example, position 2 reloads with only the types
        // {47, 103}.
        switch (category) {
            case 0:
                loadEvents(stalking, user, null);
                break;
            case 1:
                loadEvents(stalking, user, new Integer[]{1, 2, 100});
                break;
            case 2:
                loadEvents(stalking, user, new Integer[]{47, 103});
                break;
            case 3:
                loadEvents(stalking, user, new Integer[]{926, 101});
                break;
            case 4:
                loadEvents(stalking, user, new Integer[]{14});
                break;
        }
    }

    /**
     * A null category array selects the unfiltered query; otherwise only events of the listed
     * types are fetched. Both queries are keyed on the stalked user's id and sorted by
     * "timestamp", newest first.
     */
    private void loadEvents(InstaStalking stalking, InstaUser user, Integer[] category) {
        final List<InstaEvent> events = category == null
                ? repository.getUserEventsSorted(stalking.realmGet$user().realmGet$id(),
                "timestamp", Sort.DESCENDING, true)
                : repository.getUserEventsByTypes(stalking.realmGet$user().realmGet$id(),
                category, "timestamp", Sort.DESCENDING, true);
        // The old rows are removed before the new subscription starts, so the list holds only this
        // load's events.
        adapter.clearEvents();

        // The repository query runs on the calling thread; only the filtering moves to the
        // computation scheduler, and each kept event is added on the main thread. An event is kept
        // only when its other user is set and has the same id as user.
        disposables.add(Observable.fromIterable(events)
                .filter(event -> event.realmGet$other() != null
                        && event.realmGet$other().realmGet$id() == user.realmGet$id())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The list is notified after each added event; completion goes to
                    // notifyChange.
                    adapter.addEvent(event);
                    adapter.notifyDataSetChanged();
                }, timber.log.Timber::e, this::notifyChange));
    }
}
