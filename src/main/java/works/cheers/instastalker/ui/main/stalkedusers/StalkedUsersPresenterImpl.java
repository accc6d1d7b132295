/*
 * Drives the stalked-users list. It loads stalkings from the repository into its own full list and
 * into its adapter, reloads whenever the repository reports a change, and filters the adapter by
 * username as the search text changes. Loads run on the io scheduler and searches on computation,
 * with results delivered on the main thread. Every subscription goes into one CompositeDisposable
 * that detachView clears.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.crashlytics.android.Crashlytics;

import io.reactivex.Observable;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.stalkinglist.StalkingItemPresenter;
import works.cheers.instastalker.ui.stalkinglist.StalkingListAdapter;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.util.StalkingDetailContext;
import works.cheers.instastalker.util.CollectionUtils;

public class StalkedUsersPresenterImpl
    extends BasePresenter<StalkedUsersContract.StalkedUsersView>
    implements StalkingItemPresenter.StalkingActionListener,
    StalkedUsersContract.StalkedUsersPresenter {

    /**
     * Holds the repository-change observer, the search-text subscription, and each load and
     * search; clear disposes them all but leaves the container usable for a later attachView.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    protected final InstaRepository stalkingRepository;
    protected final StalkingListAdapter adapter;
    protected Context context;
    /**
     * The unfiltered result of the last load. Searches filter from it, while the adapter holds
     * only what is shown.
     */
    private List<InstaStalking> stalkings;
    /**
     * Handles of the current load and search, disposed before the next one starts so only the
     * latest one writes to the adapter.
     */
    private io.reactivex.disposables.Disposable loading;
    private io.reactivex.disposables.Disposable searching;

    public StalkedUsersPresenterImpl(Context context,
        StalkedUsersAdapter adapter,
        InstaRepository stalkingRepository) {
        this.context = context;
        this.adapter = adapter;
        this.stalkingRepository = stalkingRepository;
        this.stalkings = new ArrayList<>();
    }

    /**
     * The repository query runs right here on the calling thread, because the list is fetched
     * before fromIterable wraps it; only the walk over that list moves to the io scheduler.
     */
    @Override
    public void loadStalkings() {
        // Sorted by "created", newest first. Each call drops a load still running and subscribes
        // again, and the last callback in subscribeToStalkings clears both lists first, so
        // repeated loads do not duplicate rows.
        subscribeToStalkings(
            Observable
                .fromIterable(
                    stalkingRepository.getStalkingsSorted(
                        "created",
                        Sort.DESCENDING,
                        true
                    )
                )
        );
    }

    @Override
    public void onStalkingClick(InstaStalking stalking) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expired", stalking.realmGet$expired());
        bundle.putBoolean("purchased", stalking.realmGet$purchased());
        analytics.logEvent("stalking_detail_clicked", bundle);

        // The detail screen receives the clicked stalking wrapped for parceling, with null as the
        // context's second argument.
        navigatorProvider
            .get()
            .startActivityWithArgs(
                StalkingDetailActivity.class,
                Parcels.wrap(new StalkingDetailContext(stalking, null))
            );
    }


    @Override
    public boolean isListEmpty() {
        // Counts the adapter rather than the full list, so a search with no matches also reads as
        // empty.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getStalkingAdapter();
    }

    @Override
    public void attachView(@NonNull StalkedUsersContract.StalkedUsersView view,
        @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);

        // Each repository change reloads the whole list from scratch. An error on this stream is
        // only logged, and it ends the stream, so later changes no longer trigger reloads.
        disposables.add(
            stalkingRepository
                .observeStalking()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    stalking -> {
                        Timber
                            .tag("bugfix")
                            .d("loading stalking because repo changed");
                        loadStalkings();
                    }, Timber::e
                )
        );
    }

    private void subscribeToStalkings(Observable<InstaStalking> stalkingFlow) {
        // Disposing the previous load stops its callbacks, so two loads never interleave rows in
        // the adapter.
        if (loading != null) loading.dispose();
        disposables.add(loading = stalkingFlow
            .share()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                stalking -> {
                    stalkings.add(stalking);
                    adapter.addStalking(stalking);
                },
                throwable -> {
                    // A failed load is logged, sent to Crashlytics and reported to the view, which
                    // offers a retry; rows added before the failure stay in both lists.
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                    getView().showLoadResult(false);
                },
                () -> {
                    getView().showLoadResult(true);
                    adapter.notifyDataSetChanged();
                    notifyChange();
                }, subscription -> {
                    // every load starts from an empty list
                    adapter.clearStalkings();
                    // This callback runs at subscription on the calling thread, before any item
                    // arrives. Both lists are emptied and the presenter becomes the row listener
                    // before the first row is added.
                    stalkings.clear();
                    adapter.setListener(this);
                }
            )
        );
    }

    @Override
    public void bindSearchView(SearchView searchView) {
        // queryTextChanges emits the current text as soon as it is subscribed; skip(1) drops that
        // first value so that binding the menu does not start a search.
        disposables.add(com.jakewharton.rxbinding2.support.v7.widget.RxSearchView
            .queryTextChanges(searchView)
            .map(Object::toString)
            .skip(1L)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(createSearchObserver()));
    }

    private io.reactivex.observers.DisposableObserver<String> createSearchObserver() {
        return new io.reactivex.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String text) {
                Timber.d("text for stalking list: %s", text);
                // Until a load has filled the full list there is nothing to search, so the adapter
                // is left as it is.
                if (CollectionUtils.isEmpty(stalkings)) {
                    return;
                }
                analytics.logSimpleEvent("searched_stalking");
                // The adapter is emptied and redrawn first, then refilled match by match from a
                // copy of the full list and redrawn on completion. A search still running is
                // dropped.
                adapter.clearStalkings();
                adapter.notifyDataSetChanged();
                if (searching != null) searching.dispose();
                // Iterating a copy stops a reload on the main thread, which clears and refills
                // stalkings, from changing the list while the computation thread walks it. The
                // match is a case-sensitive substring test on the username, so "ann" keeps
                // "joanna" but not "Anna", and an empty query keeps every row.
                disposables.add(searching = Observable
                    .fromIterable(new ArrayList<>(stalkings))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .filter(
                        stalking -> stalking
                            .realmGet$user()
                            .realmGet$username()
                            .contains(text)
                    )
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(AddStalkingConsumer.create(adapter),
                        throwable -> {
                            // A failed search is only logged and reported; the adapter keeps
                            // whatever matches arrived before the error.
                            Timber.e(throwable);
                            Crashlytics.logException(throwable);
                        },
                        () -> {
                            Timber.d("stalking list search completed");
                            adapter.notifyDataSetChanged();
                        }));
            }

            @Override
            public void onComplete() {
                Timber.d("onComplete");
            }

            @Override
            public void onError(Throwable throwable) {
                // An error ends the search-text stream, so later typing in this search view
                // filters nothing until bindSearchView runs again.
                Timber.e(throwable);
                Crashlytics.logException(throwable);
            }
        };
    }

    @Override
    public void detachView() {
        // Clearing first stops every load, search and change observer, so no callback reaches
        // getView after the base detach.
        disposables.clear();
        super.detachView();
    }

    public StalkingListAdapter getStalkingAdapter() { return adapter; }
}
