/*
 * Loads the accounts that the locally stored stalker follows, page by page from the Instagram API,
 * into a shared list adapter. The user can filter that list by text and turn a listed account into
 * a stalking. loadUsers builds a stream of mapped users, and subscribeUsers fills both the users
 * field and the adapter on the main thread; searches filter a copy of users. Adding first tries to
 * undelete an existing local stalking, and otherwise registers it through StalkerApi before saving
 * it locally. Every subscription goes into one CompositeDisposable, which is cleared on
 * detachView.
 */
package works.cheers.instastalker.ui.main.following;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import io.reactivex.Observable;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.mapper.StalkingMapper;
import works.cheers.instastalker.data.mapper.UserMapper;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.model.instagramapi.userlist.ApiUserDetail;
import works.cheers.instastalker.data.model.instagramapi.userlist.UsersResponse;
import works.cheers.instastalker.data.model.stalkerapi.Stalking;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.main.users.UserItemPresenter;
import works.cheers.instastalker.ui.main.users.UserListAdapter;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.NotificationPrefs;
import works.cheers.instastalker.util.UserContext;
import works.cheers.instastalker.worker.BaseEventWorker;

/**
 * Presenter containing the logic for loading users
 */
public class FollowingUsersPresenter extends BasePresenter<FollowingUsersContract.FollowingUsersView>
        implements UserItemPresenter.UserActionListener, FollowingUsersContract.FollowingUsersPresenterView {

    /**
     * Used only in addUser, to register a new stalking remotely.
     */
    private final StalkerApi stalkerStore;
    private final InstaRepository localStore;
    private Context context;
    private final UserListAdapter adapter;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The full, unfiltered result of the latest load, while the adapter may hold a filtered
     * subset. It is null before the first load.
     */
    private List<InstaUser> users;
    /**
     * The running search subscription. It is disposed when the next query arrives, so two filters
     * never feed the adapter at once.
     */
    private io.reactivex.disposables.Disposable searching;

    public FollowingUsersPresenter(Context context, UserListAdapter adapter, StalkerApi stalkerStore,
            InstaRepository localStore) {
        this.context = context;
        this.adapter = adapter;
        this.stalkerStore = stalkerStore;
        this.localStore = localStore;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getUserAdapter();
    }

    @Override
    public void loadUsers() {
        // With no stored stalker there is no user id to query, so nothing happens: no progress
        // dialog and no callback to the view.
        Stalker stalker = localStore.getStalker(true);
        if (stalker == null) {
            return;
        }

        // fetchFollowingPage concatenates pages in order, and concatMap keeps each page's users in
        // that order, so the list follows the API's paging order.
        Observable<InstaUser> stream =
                fetchFollowingPage(stalker.realmGet$userId(), null, null)
                        .concatMap(response -> {
                            List<InstaUser> users = new ArrayList<>();
                            for (ApiUserDetail user : response.getUsers()) {
                                users.add(UserMapper.fromApiUserDetail(user));
                            }
                            return Observable.fromIterable(users);
                        });

        subscribeUsers(stream);
    }

    @Override
    public boolean isUserListEmpty() {
        return CollectionUtils.isEmpty(users);
    }

    /**
     * Resets the list and the adapter, then subscribes to stream off the main thread. Each user is
     * appended to users and to the adapter as it arrives.
     */
    protected void subscribeUsers(Observable<InstaUser> stream) {
        showProgressDialog(context, R.string.dialog_content_loading_users);

        // A fresh list and a cleared adapter per load, so a retry after an error does not
        // duplicate the users received by the failed attempt.
        users = new ArrayList<>();
        adapter.clear();
        adapter.setListener(this);
        // The adapter gets the current local stalkings before any user is added.
        adapter.setStalkings(localStore.getStalkings(true));

        // The network work runs on the io scheduler. Results are observed on the main thread
        // because they touch the adapter and the users list.
        disposables.add(stream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    users.add(user);
                    adapter.addUser(user);
                    adapter.notifyDataSetChanged();
                },error -> {
                    timber.log.Timber.e(error);
                    Crashlytics.logException(error);

                    dismissLoadingDialog();
                    getView().onUsersLoaded(false);
                }, () -> {
                    timber.log.Timber.d("users done for UserListViewModel");
                    dismissLoadingDialog();

                    getView().onUsersLoaded(true);

                    notifyChange();

                    // An empty result shows the no-users dialog. Otherwise the add-safely dialog
                    // appears only when the local store holds no stalkings. For example, 40 users
                    // and 2 stalkings show neither dialog.
                    if (users.size() == 0) {
                        showNoUsersDialog();
                    } else if (localStore.getStalkings(true).size() == 0){
                        showAddSafelyDialog();
                    }
                }));
    }

    private void showNoUsersDialog() {
        new MaterialDialog.Builder(context)
                .limitIconToDefaultSize()
                .title(R.string.dialog_title_no_users_found)
                .content(R.string.dialog_content_no_users_found)
                .positiveText(R.string.dialog_button_ok)
                .show();
    }

    private void showAddSafelyDialog() {
        // mutate gives this drawable its own state, so tinting it does not recolour other uses of
        // the same resource.
        Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_purchased_stalking).mutate();
        int color = ContextCompat.getColor(context, R.color.colorAccent);

        d.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);

        DrawableCompat.setTint(d, color);

        new MaterialDialog.Builder(context)
                .icon(d)
                .limitIconToDefaultSize()
                .title(R.string.dialog_title_add_user_safely)
                .content(R.string.dialog_content_adding_user_safely)
                .positiveText(R.string.dialog_button_ok)
                .show();
    }

    @Override public void bindSearchView(SearchView searchView) {
        // skip(1L) drops the value queryTextChanges emits on subscribe, so binding the menu does
        // not start a search with the current query.
        disposables.add(com.jakewharton.rxbinding2.support.v7.widget.RxSearchView.queryTextChanges(searchView)
                .map(Object::toString)
                .skip(1L)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(createSearchObserver()));
    }

    private io.reactivex.observers.DisposableObserver<String> createSearchObserver() {
        return new io.reactivex.observers.DisposableObserver() {

            // The cast is sound because the upstream map turns every query into a String.
            @Override public void onNext(Object text) {
                search((String)text);
            }

            @Override public void onComplete() {
                timber.log.Timber.d("onComplete");
            }

            @Override public void onError(Throwable throwable) {
                timber.log.Timber.e(throwable);
                Crashlytics.logException(throwable);
            }

            public void search(String text) {
                timber.log.Timber.d("text for user list: %s", text);
                // Before any load has produced users, typing leaves the adapter untouched.
                if (CollectionUtils.isEmpty(users)) {
                    return;
                }
                analytics.logEvent("searched_user", null);

                // The adapter is emptied first, then refilled with matches only.
                adapter.clear();
                adapter.notifyDataSetChanged();

                // Lowercasing both sides makes matching case-insensitive. Typing "ANN" matches the
                // username "joanne".
                final String lowerText = text.toLowerCase();
                // A search still running is dropped, and this one walks a copy of users, which a
                // load may still be appending to.
                if (searching != null) searching.dispose();
                // Matching runs on the computation scheduler, and each match is added back on the
                // main thread. An empty query matches every user, which restores the full list.
                disposables.add(searching = Observable.fromIterable(new ArrayList<>(users))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .filter(user -> matchesUser(user, lowerText))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            adapter.addUser(user);
                            adapter.notifyDataSetChanged();
                        },error -> {
                            timber.log.Timber.e(error);
                            Crashlytics.logException(error);
                        }, () -> timber.log.Timber.d("user list search completed")));
            }
        };
    }

    /**
     * A user matches when the username or the full name contains the text. A null field fails only
     * its own half of the test.
     */
    private boolean matchesUser(InstaUser user, String lowerText) {
        return (user.realmGet$username() != null && user.realmGet$username().toLowerCase().contains(lowerText))
               || (user.realmGet$fullname() != null && user.realmGet$fullname().toLowerCase().contains(lowerText));
    }

    /**
     * Clearing stops any running load, search or add request, so their callbacks no longer fire.
     * clear, unlike dispose, leaves the container usable after a later attach.
     */
    @Override public void detachView() {
        super.detachView();
        disposables.clear();
        dismissLoadingDialog();
    }

    public UserListAdapter getUserAdapter() {
        return adapter;
    }

    /**
     * The next page is requested only after the current response arrives, and only if that
     * response has a non-empty next max id. Pages are joined with concatWith, so they come out in
     * order, and the stream ends after the first page whose id is null or empty. For three pages:
     * page 1 carries id "a", page 2 carries id "b", and page 3 has none, so the stream ends there.
     */
    private Observable<UsersResponse> fetchFollowingPage(long userId, String rankToken, String nextMaxId) {
        return InstaStalkerApp.getInstagramApi()
                .getFollowing(userId, rankToken, nextMaxId)
                .flatMap(response -> {
                    // Keep requesting the following pages while a next max id is returned
                    if (response.getNextMaxId() == null || response.getNextMaxId().isEmpty()) {
                        return Observable.just(response);
                    } else {
                        return Observable.just(response).concatWith(fetchFollowingPage(userId, rankToken, response.getNextMaxId()));
                    }
                });
    }

    @Override
    public void onUserClicked(InstaUser instaUser) {
        // The click is logged even when the user is null. Only non-null users open the detail
        // screen.
        analytics.logEvent("following_users_detail_clicked", null);
        if (instaUser != null) {
            UserContext userContext = new UserContext(instaUser);

            navigatorProvider.get()
                    .startActivityWithArgs(UserDetailActivity.class, Parcels.wrap(userContext));
        }
    }

    @Override
    public void onUserLongClicked(InstaUser instaUser) {
        analytics.logEvent("following_user_added_from_list", null);

        showAddUserDialog(instaUser);
    }

    /**
     * Confirming runs addUser. Cancelling the dialog logs add_user_cancelled.
     */
    private void showAddUserDialog(InstaUser user) {
        Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_add_user).mutate();
        int color = ContextCompat.getColor(context, R.color.colorAccent);

        d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        DrawableCompat.setTint(d, color);

        new MaterialDialog.Builder(context)
                .icon(d)
                .limitIconToDefaultSize()
                .title(R.string.dialog_title_add_user)
                .content(R.string.dialog_content_add_stalking, user.realmGet$username())
                .positiveText(R.string.dialog_button_add)
                .negativeText(R.string.dialog_button_cancel)
                .onPositive((dialog1, which) -> addUser(user))
                .cancelListener(dialog1 -> onAddUserCancelled())
                .show();
    }

    private void onAddUserCancelled() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "detail");

        analytics.logEvent("add_user_cancelled", bundle);
    }

    private void showCongratsDialog(InstaStalking stalking) {
        String title = context.getString(R.string.dialog_title_congrats);
        // Reads the username through the stalking's user, so that user must be set.
        String message = context.getString(R.string.dialog_content_user_added, stalking.realmGet$user().realmGet$username());

        showMessageDialog(context, title, message);
    }

    /**
     * Saves the user locally, builds a stalking with notifications on and purchased false, and
     * then either undeletes an existing one or registers it remotely.
     */
    private void addUser(InstaUser user) {
        Bundle bundle = new Bundle();
        bundle.putString("where", "detail");

        analytics.logEvent("added_user", bundle);

        showProgressDialog(context, R.string.dialog_content_adding_user);

        Stalker stalker = localStore.getStalker(true);

        // The user is stored before StalkingMapper, which also receives localStore, builds the
        // stalking entity.
        localStore.saveUser(user);

        Stalking stalkingRequest = new Stalking();
        // The ids of both users go into the request as strings.
        stalkingRequest.setStalkerUserId(String.valueOf(stalker.realmGet$userId()));
        stalkingRequest.setStalkerUsername(stalker.realmGet$username());
        stalkingRequest.setStalkedUserId(String.valueOf(user.realmGet$id()));
        stalkingRequest.setStalkedUsername(user.realmGet$username());

        final InstaStalking stalking = StalkingMapper.toStalking(stalkingRequest, localStore);
        stalking.realmSet$notificationsOn(true);
        stalking.realmSet$purchased(false);

        // If a local stalking for this user already exists, it is reused and no request is sent.
        // The freshly mapped entity then only supplies the congrats text, and the stored stalking
        // is what gets enqueued.
        if (restoreDeletedStalking(user)) {
            dismissLoadingDialog();
            notifyChange();

            showCongratsDialog(stalking);
            BaseEventWorker.enqueue(localStore.getStalkingByUserId(user.realmGet$id(), true));

        } else {

            // The returned stalking id is written onto the entity. Only on completion are the
            // prefs set up, the stalking saved, the stats updated and the worker enqueued. On
            // error nothing is saved, and only the progress dialog closes.
            disposables.add(stalkerStore.addStalking(stalkingRequest)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        stalking.realmSet$id(response.getStalkingId());
                    }, error -> {
                        timber.log.Timber.e(error);
                        Crashlytics.logException(error);

                        dismissLoadingDialog();
                    }, () -> {
                        NotificationPrefs.initDefaultPrefs(stalking.realmGet$user(), context);
                        localStore.saveStalking(stalking);
                        updatePurchaseStats(localStore);

                        dismissLoadingDialog();

                        notifyChange();

                        showCongratsDialog(stalking);

                        BaseEventWorker.enqueue(stalking);
                    }));
        }
    }

    // Reactivates an existing, previously deleted stalking of this user instead of adding a new one
    private boolean restoreDeletedStalking(InstaUser user) {
        // Looks up by the stalked user's id without checking the deleted flag. Any stored stalking
        // for that user, deleted or not, is saved with deleted false and counts as restored.
        InstaStalking stalking = localStore.getStalkingByUserId(user.realmGet$id(), true);
        if (stalking == null) {
            return false;
        }
        stalking.realmSet$deleted(false);

        localStore.saveStalking(stalking);

        return true;
    }
}
