/*
 * Loads and holds the events shown by the stalking events grid. loadEvents clears the adapter and
 * checks the per-user preference for the requested type. It then either marks the screen disabled
 * or streams repository events into the adapter on the main thread, calling notifyChange when
 * done. The stored stalking and type feed getDisabledMessage, the disabled flag feeds isDisabled
 * and hasMoreItems, and detachView drops any running load.
 */
package works.cheers.instastalker.ui.stalkingevents;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Sort;

import timber.log.Timber;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.NotificationType;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.stalkingevents.item.EventAdapter;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.util.NotificationPrefs;

public class StalkingEventsPresenter extends BasePresenter<StalkingEventsContract.View>
    implements StalkingEventsContract.Presenter {

  private final Context context;
  private final EventAdapter adapter;
  private final InstaRepository repository;
  /**
   * Holds the load subscriptions so detachView can cancel them together; clear leaves the
   * container usable for later loads.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  private InstaStalking stalking;
  private NotificationType eventType;
  private boolean disabled;

  public StalkingEventsPresenter(Context context, EventAdapter adapter,
      InstaRepository repository) {
    this.context = context;
    this.adapter = adapter;
    this.repository = repository;
  }

  @Override public void detachView() {
    super.detachView();
    disposables.clear();
  }

  @Override public void loadEvents(InstaStalking stalking, NotificationType eventType) {
    // Clearing first drops the events of the previous call before the new state is applied.
    adapter.clearEvents();
    this.stalking = stalking;
    this.eventType = eventType;
    // disabled follows the type's preference at each load.
    if (!isEventEnabled(stalking, eventType)) {
      disabled = true;
      notifyChange();
    } else {
      disabled = false;
      // The repository query filters by the codes NotificationType.getCodes gives for the type,
      // sorted by timestamp with the newest first.
      Integer[] codes = NotificationType.getCodes(eventType);
      // The repository call runs on the calling thread, because the argument is evaluated before
      // fromIterable. subscribeOn moves only the iteration over its result to the io scheduler,
      // and observeOn delivers each event on the main thread, where the adapter may be touched.
      // Errors are only logged, and completion calls notifyChange.
      disposables.add(
          Observable.fromIterable(repository.getUserEventsByTypes(stalking.realmGet$user().realmGet$id(), codes,
              "timestamp", Sort.DESCENDING, true))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(event -> {
                // addEvent sends no notification of its own, so every received event triggers a
                // full refresh here.
                adapter.addEvent(event);
                adapter.notifyDataSetChanged();
              }, Timber::e, this::notifyChange));
    }
  }

  @Override public CharSequence getDisabledMessage() {
    // Both fields are set only by loadEvents, so before the first load this returns null.
    if (stalking != null && eventType != null) {
      return context.getString(R.string.disabled_event_type, getEventTitle(eventType),
          stalking.realmGet$user().realmGet$username());
    } else {
      return null;
    }
  }

  private String getEventTitle(NotificationType type) {
    switch (type) {
      case Like:
        return context.getString(R.string.title_like);
      case Commented:
        return context.getString(R.string.title_comment);
      case LikedComment:
        return context.getString(R.string.title_liked_comment);
      case Followed:
        return context.getString(R.string.title_follow);
      case TaggedIn:
        return context.getString(R.string.title_tag);
      case IncomingLikes:
        return context.getString(R.string.title_liked_by);
      case TaggedFriends:
        return context.getString(R.string.title_tagged_friend);
      case IncomingComments:
        return context.getString(R.string.title_commented_by);
      default:
        // Types without a case give an empty title in the message.
        return "";
    }
  }

  @Override public boolean isDisabled() {
    return disabled;
  }

  /**
   * Each call builds a fresh RxSharedPreferences over the default preferences. The key for each
   * type is derived from the stalking's user, so the switch is per stalked user and per type, and
   * types without a case count as disabled.
   */
  private boolean isEventEnabled(InstaStalking stalking, NotificationType type) {
    RxSharedPreferences rxPreferences =
        RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context));
    switch (type) {
      case Like:
        return rxPreferences.getBoolean(NotificationPrefs.getLikesKey(stalking.realmGet$user())).get();
      case Commented:
        return rxPreferences.getBoolean(NotificationPrefs.getCommentsKey(stalking.realmGet$user())).get();
      case LikedComment:
        return rxPreferences.getBoolean(NotificationPrefs.getLikedCommentsKey(stalking.realmGet$user())).get();
      case Followed:
        return rxPreferences.getBoolean(NotificationPrefs.getFollowsKey(stalking.realmGet$user())).get();
      case TaggedIn:
        return rxPreferences.getBoolean(NotificationPrefs.getTaggersKey(stalking.realmGet$user())).get();
      case IncomingLikes:
        return rxPreferences.getBoolean(NotificationPrefs.getLikersKey(stalking.realmGet$user())).get();
      case TaggedFriends:
        return rxPreferences.getBoolean(NotificationPrefs.getTagsKey(stalking.realmGet$user())).get();
      case IncomingComments:
        return rxPreferences.getBoolean(NotificationPrefs.getCommentersKey(stalking.realmGet$user())).get();
      default:
        return false;
    }
  }

  @Override public RecyclerView.Adapter getAdapter() {
    return adapter;
  }

  /**
   * Reports more items only while nothing is shown: disabled gives false, a null adapter gives
   * true, and otherwise it is true just for an empty adapter, e.g. 0 events gives true and 5 gives
   * false.
   */
  @Override public boolean hasMoreItems() {
    if (disabled) {
      return false;
    }
    if (adapter == null) {
      return true;
    }
    return adapter.getItemCount() == 0;
  }
}
