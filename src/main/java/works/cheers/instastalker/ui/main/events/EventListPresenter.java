/*
 * Loads the events of one selected stalking from InstaRepository into a shared
 * DefaultEventAdapter, and adds sorting, text search and a purchase prompt for expired stalkings.
 * loadEvents picks a stalking, persists it as lastUsed and calls refreshEvents, and the switch
 * dialog and both sort choices also end in refreshEvents. refreshEvents reads the sorted list on a
 * computation thread, keeps a full copy in events and fills the adapter on the main thread. Search
 * filters that copy, not the repository, so it has nothing to work on until a load has finished.
 * All subscriptions go into disposables, which detachView clears.
 */
package works.cheers.instastalker.ui.main.events;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SearchView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.news.DefaultEventAdapter;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchDialog;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.SpannableUtils;
import works.cheers.instastalker.worker.BaseEventWorker;

public class EventListPresenter extends BasePresenter<EventListContract.View> implements EventListContract.Presenter {
    /**
     * Field names passed to getUserEventsSorted; sortField always holds one of these once
     * loadEvents has run.
     */
    private static final String SORT_BY_EVENT_DATE = "timestamp";
    private static final String SORT_BY_FOUND_DATE = "created";
    private static final String DEFAULT_SORT = SORT_BY_EVENT_DATE;

    /**
     * Null until loadStalking finds at least one stalking in the repository.
     */
    private InstaStalking selectedStalking;
    private final DefaultEventAdapter adapter;
    private String sortField;
    /**
     * Recomputed on each loadEvents and read by hasStalkings.
     */
    private boolean stalkingsExist;
    private final Context context;
    private final InstaRepository stalkingRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Unfiltered copy of the last loaded events, used as the source for search; replaced by a new
     * empty list on each refresh, so search sees it as empty until the background read adds the
     * results.
     */
    private List<InstaEvent> events;
    /**
     * Latest search subscription, kept so it can be disposed when a new query arrives and only one
     * filter feeds the adapter at a time.
     */
    private Disposable filtering;

    public EventListPresenter(Context context,
                              DefaultEventAdapter adapter,
                              InstaRepository stalkingRepository) {
        this.context = context;
        this.adapter = adapter;
        this.stalkingRepository = stalkingRepository;
    }

    @Override
    public DefaultEventAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onChangeUserClicked(View view) {
        analytics.logEvent("changed_user_in_event_list", null);
        selectStalking();
    }

    @Override
    public void attachView(@NonNull EventListContract.View view, @Nullable Bundle args) {
        super.attachView(view, args);
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear() disposes the subscriptions but keeps the container usable, so the presenter can
        // take new subscriptions if a view attaches again.
        disposables.clear();
    }

    @Override
    public boolean hasMoreItems() {
        // Reports more items only while the list is empty, because refreshEvents loads the whole
        // list in a single read.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void bindSearch(SearchView searchView) {
        disposables.add(
                RxSearchView
                        .queryTextChanges(searchView)
                        .skip(1L)
                        .map(Object::toString)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(createSearchObserver())
        );
    }

    @Override
    public void loadEvents(String username) {
        // The default is set only once, so a later loadEvents keeps a sort that was chosen in the
        // dialog.
        if (TextUtils.isEmpty(sortField)) sortField = DEFAULT_SORT;
        loadStalking(username);
    }

    private void loadStalking(String username) {
        final List<InstaStalking> stalkings = stalkingRepository.getStalkings(true);
        stalkingsExist = !stalkings.isEmpty();
        // With no stalkings, nothing is selected or loaded, and the view gets no refresh callback
        // from this path.
        if (!stalkings.isEmpty()) {
            setSelectedStalking(findStalking(stalkings, username));
            refreshEvents();
        }
    }

    /**
     * Returns the stalking whose username matches exactly when a username is given, otherwise the
     * one flagged lastUsed, and falls back to the first entry when neither matches. For example, a
     * username "x" that is not in the list falls through to stalkings.get(0) and not to the
     * lastUsed one. The caller only calls this with a non-empty list, so get(0) has an element to
     * return.
     */
    private InstaStalking findStalking(List<InstaStalking> stalkings, String username) {
        if (username != null) {
            for (InstaStalking stalking : stalkings) {
                if (stalking.realmGet$user().realmGet$username().equals(username))
                    return stalking;
            }
        } else {
            for (InstaStalking stalking : stalkings) {
                if (stalking.realmGet$lastUsed()) return stalking;
            }
        }
        final InstaStalking stalking = stalkings.get(0);
        // The fallback is flagged here, and setSelectedStalking then rewrites the flag for every
        // stalking.
        stalking.realmSet$lastUsed(true);
        return stalking;
    }

    @Override
    public void showSortDialog() {
        new MaterialDialog.Builder(context)
                .title(R.string.dialog_title_select_sort)
                .items(R.array.sort_items)
                .itemsCallback((dialog, view, which, text) -> {
                    // Index 0 of sort_items means sorting by event date; every other index means
                    // sorting by found date.
                    if (which == 0) {
                        analytics.logEvent("sort_events_by_event_date", null);
                        sortByEventDate();
                    } else {
                        analytics.logEvent("sort_events_by_found date", null);
                        sortByFoundDate();
                    }
                })
                .show();
    }

    /**
     * Opens the switch dialog with the current selection; choosing a stalking there persists it as
     * lastUsed and reloads the list.
     */
    protected void selectStalking() {
        navigatorProvider.get().showDialog(
                StalkingSwitchDialog.newInstance(
                        selectedStalking,
                        stalking -> {
                            setSelectedStalking(stalking);
                            refreshEvents();
                        }
                )
        );
    }

    /**
     * selectedStalking must be non-null, because its id is read for every stored stalking.
     */
    private void setSelectedStalking(InstaStalking selectedStalking) {
        this.selectedStalking = selectedStalking;
        final List<InstaStalking> stalkings = stalkingRepository.getStalkings(true);
        for (InstaStalking stalking : stalkings) {
            // Only the stalking with the matching id ends up with lastUsed true, and each stalking
            // is saved. The choice therefore survives to the next findStalking call with a null
            // username.
            stalking.realmSet$lastUsed(stalking.realmGet$id().equals(selectedStalking.realmGet$id()));
            stalkingRepository.saveStalking(stalking);
        }
    }

    @Override
    public void refresh() {
        refreshEvents();
    }

    @Override
    public boolean hasStalkings() {
        return stalkingsExist;
    }

    @Override
    public void openStats() {
        // Stats open only for a selected stalking that is purchased or not expired, the same gate
        // that refreshEvents uses; otherwise the call does nothing.
        if (selectedStalking != null && (selectedStalking.realmGet$purchased() || !selectedStalking.realmGet$expired())) {
            navigatorProvider.get().startActivityWithArgs(AnalyzeUserActivity.class, Parcels.wrap(selectedStalking));
        }
    }

    @Override
    public void syncEvents() {
        // Only queues background work for the current selection; the list itself is reloaded
        // separately through refresh.
        BaseEventWorker.enqueue(selectedStalking);
    }

    private void refreshEvents() {
        // With nothing selected there is nothing to load, so the refresh indicator is ended as a
        // success.
        if (selectedStalking == null) {
            getView().showRefreshState(true);
            return;
        }
        updateTitle();
        // A purchased stalking loads even when it is expired; an unpaid stalking loads only while
        // it is not expired.
        if (selectedStalking.realmGet$purchased() || !selectedStalking.realmGet$expired()) {
            adapter.clearEvents();
            // A new list is assigned before the read starts, so search never mixes old events with
            // new ones.
            events = new ArrayList<>();
            // The dialog is dismissed in both the error handler and the completion handler below.
            showProgressDialog(context, R.string.dialog_content_loading_news);
            disposables.add(
                    Observable.fromCallable(
                            () -> {
                                // Sorted in descending order by sortField, which is either the
                                // event timestamp or the created date.
                                List<InstaEvent> loadedEvents = stalkingRepository.getUserEventsSorted(
                                        selectedStalking.realmGet$user().realmGet$id(),
                                        sortField,
                                        Sort.DESCENDING,
                                        true
                                );
                                // Keeps the full result as the source for search filtering.
                                events.addAll(loadedEvents);
                                return loadedEvents;
                            }
                    )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            // The adapter is filled on the main thread, and redrawn in the
                            // completion handler below.
                            adapter::addEvents,
                            error -> {
                                // On failure the view shows the retry snackbar through
                                // showRefreshState(false).
                                Timber.e(error);
                                Crashlytics.logException(error);
                                getView().showRefreshState(false);
                                dismissLoadingDialog();
                            },
                            () -> {
                                getView().showRefreshState(true);
                                adapter.notifyDataSetChanged();
                                notifyChange();
                                dismissLoadingDialog();
                            }
                    )
            );
        } else {
            // Expired and not purchased: the list is emptied instead of loaded, the refresh ends
            // as a success, and the purchase dialog is shown.
            analytics.logSimpleEvent("switched_to_expired_user");
            adapter.clearEvents();
            events = new ArrayList<>();
            adapter.notifyDataSetChanged();
            getView().showRefreshState(true);
            showPurchaseDialog();
        }
    }

    private void showPurchaseDialog() {
        Bundle bundle = new Bundle();
        // Analytics records how many stalkings exist and that the prompt came from the event list.
        bundle.putString("stalking_count", String.valueOf(stalkingRepository.getStalkings(true).size()));
        bundle.putString("where", "eventlist");
        analytics.logEvent("started_purchase", bundle);
        final String msg = context.getString(R.string.dialog_content_stalking_expired, selectedStalking.realmGet$user().realmGet$username());
        final SpannableString formatted = SpannableUtils.colorUsernames(context, msg, selectedStalking.realmGet$user().realmGet$username());
        // mutate() gives this drawable its own state, so tinting it does not recolor other uses of
        // ic_add_user.
        final Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_add_user).mutate();
        final int color = ContextCompat.getColor(context, R.color.colorAccent);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        DrawableCompat.setTint(icon, color);
        // Buying starts the purchase for the current selection; this code attaches no handler to
        // the negative button.
        new MaterialDialog.Builder(context)
                .icon(icon)
                .limitIconToDefaultSize()
                .title(R.string.dialog_title_purchase_required)
                .content(formatted)
                .positiveText(R.string.dialog_button_buy)
                .negativeText(R.string.dialog_button_cancel)
                .onPositive((dialog, which) -> onPurchaseConfirmed())
                .cancelListener(dialog -> onPurchaseCancelled())
                .show();
    }

    private void onPurchaseCancelled() {
        analytics.logSimpleEvent("cancelled_purchase");
    }

    private void onPurchaseConfirmed() {
        startPurchase(selectedStalking);
    }

    /**
     * Reads selectedStalking without a null check, so callers call it only after a stalking has
     * been selected; the title is skipped when no view is attached.
     */
    private void updateTitle() {
        String title = context.getString(R.string.toolbar_title_filtered_events, selectedStalking.realmGet$user().realmGet$username());
        final SpannableString spannableString = SpannableUtils.colorUsernames(this.context, title, selectedStalking.realmGet$user().realmGet$username());
        if (getView() != null) {
            getView().setToolbarTitle(spannableString);
        }
    }

    /**
     * Both sort choices reload from the repository instead of re-sorting in memory, so any active
     * search filter is replaced by the full list.
     */
    private void sortByEventDate() {
        sortField = SORT_BY_EVENT_DATE;
        refreshEvents();
    }

    private void sortByFoundDate() {
        sortField = SORT_BY_FOUND_DATE;
        refreshEvents();
    }

    /**
     * Each emitted query filters the loaded events on a computation thread; errors are logged and
     * reported to Crashlytics, but nothing is shown to the user.
     */
    private DisposableObserver<String> createSearchObserver() {
        return new DisposableObserver<String>() {
            @Override
            public void onNext(String search) {
                filterEvents(search);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                Crashlytics.logException(e);
            }

            @Override
            public void onComplete() {
            }

            void filterEvents(String search) {
                // Ignores the query while no events are loaded, leaving the adapter as it is.
                if (CollectionUtils.isEmpty(events)) return;
                analytics.logEvent("searched_event", null);
                // The list is emptied first, then matches are added back one at a time as they
                // arrive. A filter still running is dropped.
                adapter.clearEvents();
                adapter.notifyDataSetChanged();
                if (filtering != null) filtering.dispose();
                disposables.add(filtering =
                        Observable.fromIterable(events)
                                .subscribeOn(Schedulers.computation())
                                .filter(event -> matchesEvent(search, event))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        event -> {
                                            adapter.addEvent(event);
                                            adapter.notifyDataSetChanged();
                                        },
                                        error -> {
                                            Timber.e(error);
                                            Crashlytics.logException(error);
                                        },
                                        () -> {
                                            // Nothing more to add: an empty search matches every
                                            // event, and each one was already added above.
                                        }
                                )
                );
            }
        };
    }

    /**
     * Case-insensitive substring match on the names of the user and the other user, and on the
     * comment. For example, the query "Ann" matches the username "joanna".
     */
    private boolean matchesEvent(String query, InstaEvent event) {
        // The query is lowercased once here; the helpers below lowercase only the event fields, so
        // they expect a query that is already lowercase.
        query = query.toLowerCase();
        return userMatches(event.realmGet$user(), query) || userMatches(event.realmGet$other(), query) || containsIgnoreCase(event.realmGet$comment(), query);
    }

    private boolean containsIgnoreCase(String source, String query) {
        // A null comment never matches, even for an empty query; an empty query still matches any
        // event that has a non-null user or other user, through userMatches.
        return source != null && toLowerOrEmpty(source).contains(query);
    }

    private boolean userMatches(InstaUser user, String query) {
        // A null name counts as an empty string, so it matches only an empty query.
        return user != null && (toLowerOrEmpty(user.realmGet$fullname()).contains(query) || toLowerOrEmpty(user.realmGet$username()).contains(query));
    }

    @NonNull
    private String toLowerOrEmpty(String source) {
        return source == null ? "" : source.toLowerCase();
    }
}
