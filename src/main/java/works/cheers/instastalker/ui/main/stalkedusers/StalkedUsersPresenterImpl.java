package works.cheers.instastalker.ui.main.stalkedusers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.crashlytics.android.Crashlytics;

import io.reactivex.g_2;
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

    private final io.reactivex.a.a_2 disposables = new io.reactivex.a.a_2();
    protected final InstaRepository stalkingRepository;
    protected final StalkingListAdapter adapter;
    protected Context context;
    /**
     * Every stalking from the last full load. Search filters from this list because the adapter is
     * emptied and refilled with matches only.
     */
    private List<InstaStalking> stalkings;

    public StalkedUsersPresenterImpl(Context context,
        StalkedUsersAdapter adapter,
        InstaRepository stalkingRepository) {
        this.context = context;
        this.adapter = adapter;
        this.stalkingRepository = stalkingRepository;
        // Starts empty, not null, so a search before the first load returns early.
        this.stalkings = new ArrayList<>();
    }

    @Override
    public void loadStalkings() {
        // Sorted by "created", newest first. Each call subscribes again, and the last callback in
        // subscribeToStalkings clears both lists first, so repeated loads do not duplicate rows.
        subscribeToStalkings(
            g_2
                .a(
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
        // Only the expired and purchased flags go to analytics, nothing that identifies the
        // stalking.
        bundle.putBoolean("expired", stalking.realmGet$expired());
        bundle.putBoolean("purchased", stalking.realmGet$purchased());
        analytics.logEvent("stalking_detail_clicked", bundle);

        navigatorProvider
            .a()
            .startActivityWithArgs(
                StalkingDetailActivity.class,
                Parcels.a(new StalkingDetailContext(stalking, null))
            );
    }


    @Override
    public boolean isListEmpty() {
        // A missing adapter counts as an empty list.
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

        // Any change reported by the repository reloads the whole list, not just the changed
        // stalking. The subscription is kept in disposables.
        disposables.a(
            stalkingRepository
                .observeStalking()
                .a(io.reactivex.android.b.a_2.a())
                .a(
                    stalking -> {
                        Timber
                            .a("bugfix")
                            .a("loading stalking because repo changed");
                        loadStalkings();
                    }, Timber::a
                )
        );
    }

    /**
     * Each item goes both to the local list and to the adapter. A failure is logged, reported and
     * shown. Completion shows success and refreshes the adapter once.
     */
    private void subscribeToStalkings(g_2<InstaStalking> stalkingFlow) {
        disposables.a(stalkingFlow
            .i()
            .b(io.reactivex.g.a_2.b())
            .a(io.reactivex.android.b.a_2.a())
            .a(
                stalking -> {
                    stalkings.add(stalking);
                    adapter.addStalking(stalking);
                },
                throwable -> {
                    Timber.a(throwable);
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
                    stalkings.clear();
                    // The listener is set again on every load, so clicks on rebuilt rows reach
                    // onStalkingClick.
                    adapter.setListener(this);
                }
            )
        );
    }

    @Override
    public void bindSearchView(SearchView searchView) {
        // The search subscription is collected in disposables along with the load and repository
        // subscriptions.
        disposables.a(com.jakewharton.rxbinding2.support.v7.a.a_2
            .a(searchView)
            .d(Object::toString)
            .a(1L)
            .a(io.reactivex.android.b.a_2.a())
            .d(createSearchObserver()));
    }

    private io.reactivex.e.a_2<String> createSearchObserver() {
        return new io.reactivex.e.a_2<String>() {
            @Override
            public void a_(String text) {
                Timber.a("text for stalking list: %s", text);
                // Nothing is filtered before a load has filled stalkings. Until then, typing
                // leaves the adapter as it is.
                if (CollectionUtils.isEmpty(stalkings)) {
                    return;
                }
                analytics.logSimpleEvent("searched_stalking");
                // The adapter is emptied and redrawn first, then refilled match by match from the
                // full list and redrawn on completion.
                adapter.clearStalkings();
                adapter.notifyDataSetChanged();
                disposables.a(g_2
                    .a(stalkings)
                    .b(io.reactivex.g.a_2.a())
                    .a(
                        stalking -> stalking
                            .realmGet$user()
                            .realmGet$username()
                            .contains(text)
                    )
                    .a(io.reactivex.android.b.a_2.a())
                    .b(StalkingAdapterClickConsumer.create(adapter),
                        throwable -> {
                            Timber.a(throwable);
                            Crashlytics.logException(throwable);
                        },
                        () -> {
                            Timber.a("stalking list search completed");
                            adapter.notifyDataSetChanged();
                        }));
            }

            @Override
            public void c_() {
                Timber.a("onComplete");
            }

            @Override
            public void a(Throwable throwable) {
                Timber.a(throwable);
                Crashlytics.logException(throwable);
            }
        };
    }

    @Override
    public void detachView() {
        disposables.c();
        super.detachView();
    }

    public StalkingListAdapter getStalkingAdapter() { return adapter; }
}
